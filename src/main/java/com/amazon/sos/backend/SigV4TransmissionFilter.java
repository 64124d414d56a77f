/*
 * Signs outgoing backend requests with AWS Signature Version 4 using temporary session
 * credentials. beforeSend optionally rewrites the operation name, then copies the headers and
 * JSON-encoded body into an AWS SDK DefaultRequest and signs that copy. It then moves the
 * resulting date and Authorization headers, plus the session token, onto the real request.
 * Credentials and the operation override are fixed at construction.
 */
package com.amazon.sos.backend;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.ClientResponse;
import com.amazon.CoralAndroidClient.Connector.ClientRequestJsonEncoder;
import com.amazon.CoralAndroidClient.Connector.TransmissionFilter;
import com.amazon.CoralAndroidClient.Exception.NativeException;
import com.amazon.sos.log.Logger;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.securitytoken.model.Credentials;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

public class SigV4TransmissionFilter implements TransmissionFilter {
  private final static String LOG_TAG = "SigV4TransmissionFilter";

  private final static String HOST = "Host";
  private final static String AUTHORIZATION = "Authorization";
  private final static String X_AMZN_DELEGATION = "X-Amzn-Delegation";
  private final static String X_AMZ_DATE = "X-Amz-Date";
  private final static String X_AMZ_SECURITY_TOKEN = "X-Amz-Security-Token";
  private final static String X_AMZ_TARGET = "X-Amz-Target";
  private final static String CONTENT_TYPE = "Content-Type";
  private final static String CONTENT_ENCODING = "Content-Encoding";
  private final static String DELEGATION_HDR = "AppVersion=NewPongApp";
  private final static String CONTENT_TYPE_HDR = "application/json; charset=UTF-8";
  private final static String CONTENT_ENCODING_HDR = "amz-1.0";

  /**
   * A non-null value replaces the request's operation name with the fully qualified service
   * operation; null keeps the existing one.
   */
  private final String operationNameOverride;
  private final Credentials credentials;

  SigV4TransmissionFilter(Credentials credentials, String operationNameOverride) {
    this.credentials = credentials;
    this.operationNameOverride = operationNameOverride;
  }

  @Override
  public void beforeSend(ClientRequest clientRequest) {
    try {
      if (this.operationNameOverride != null) {
        String operationName = String.format("com.amazon.pongpagingdeviceinterface.PongPagingDeviceInterfaceService.%s", this.operationNameOverride);
        clientRequest.setOperationName(operationName);
      }

      // Set on both the real request and the signing copy, because every signed header must reach
      // the server with the same value or verification fails.
      clientRequest.addHeader(X_AMZN_DELEGATION, DELEGATION_HDR);

      ClientRequestJsonEncoder clientRequestJsonEncoder = new ClientRequestJsonEncoder(StandardCharsets.UTF_8);

      URI endpoint = new URI("https://api.service.example/");

      // Headers to be covered by the SigV4 signature
      DefaultRequest request = new DefaultRequest("pongpaging-prod");
      request.addHeader(X_AMZN_DELEGATION, DELEGATION_HDR);
      request.addHeader(CONTENT_ENCODING, CONTENT_ENCODING_HDR);
      request.addHeader(CONTENT_TYPE, CONTENT_TYPE_HDR);
      // Read after the override above, so the signed target matches the operation the request
      // actually carries.
      request.addHeader(X_AMZ_TARGET, clientRequest.getOperationName());
      request.addHeader(HOST, endpoint.getHost());
      // The signature's payload hash covers these encoded bytes, so the body that is sent must
      // encode to exactly the same bytes.
      request.setContent(new ByteArrayInputStream(clientRequestJsonEncoder.encode(clientRequest)));
      request.setEndpoint(endpoint);

      request.setHttpMethod(HttpMethodName.POST);
      request.setResourcePath("/");

      AWS4Signer signer = new AWS4Signer();
      // Service and region form the signing scope and must match what the receiving endpoint
      // checks.
      signer.setServiceName("pongpaging-prod");
      signer.setRegionName("us-west-2");

      // The signer writes X-Amz-Date and Authorization onto the DefaultRequest; those two values
      // are read back below and the copy is then discarded.
      signer.sign(request, new BasicSessionCredentials(
          credentials.getAccessKeyId(),
          credentials.getSecretAccessKey(),
          credentials.getSessionToken()
      ));

      clientRequest.addHeader(X_AMZ_DATE, (String) request.getHeaders().get(X_AMZ_DATE));
      clientRequest.addHeader(AUTHORIZATION, (String) request.getHeaders().get(AUTHORIZATION));
      clientRequest.addHeader(X_AMZ_SECURITY_TOKEN, credentials.getSessionToken());

    } catch (NativeException | URISyntaxException exception) {
      // Encoding or URI failures are logged, then rethrown unchecked, so beforeSend never returns
      // normally with the request unsigned.
      Logger.d(LOG_TAG, "beforeSend", String.format("Failed to sign DAPI request with SigV4. Details: %s", exception.getMessage()));

      throw new RuntimeException(exception);
    }
  }



  /**
   * No response handling is needed, so this hook is empty.
   */
  @Override
  public void afterSend(ClientRequest clientRequest, ClientResponse clientResponse) {

  }
}
