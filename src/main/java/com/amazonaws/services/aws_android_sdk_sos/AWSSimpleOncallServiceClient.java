/*
 * Sends each operation of the on-call service as a JSON call over HTTP and returns the typed
 * result object. The constructors settle on one credentials provider and one client configuration,
 * then call init(), which registers the error unmarshallers, the service name, the default
 * endpoint and the request handlers. Every operation method runs the same sequence: it marshalls
 * the request object into an HTTP Request while timing that step, wraps the matching result
 * unmarshaller in a JsonResponseHandler, and passes both to the private invoke. invoke attaches
 * the endpoint, clock offset and credentials, then hands off to the base class's HTTP client.
 * Failed responses become exceptions through the shared list of JSON error unmarshallers.
 */
package com.amazonaws.services.aws_android_sdk_sos;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.AmazonWebServiceResponse;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.Request;
import com.amazonaws.Response;
import com.amazonaws.ResponseMetadata;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.handlers.HandlerChainFactory;
import com.amazonaws.http.ExecutionContext;
import com.amazonaws.http.HttpClient;
import com.amazonaws.http.HttpResponseHandler;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.http.JsonResponseHandler;
import com.amazonaws.http.UrlHttpClient;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.metrics.RequestMetricCollector;
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.AcceptPageResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ActivateDeviceRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ActivateDeviceResult;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactInternalRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactInternalResult;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateContactResult;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateDeviceRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateDeviceResult;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateEngagementRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateEngagementResult;
import com.amazonaws.services.aws_android_sdk_sos.model.CreatePlanRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.CreatePlanResult;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateTenantRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.CreateTenantResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteContactRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteContactResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteDeviceRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteDeviceResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DeletePlanRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DeletePlanResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteTenantRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteTenantResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeContactRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeContactResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceInternalRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceInternalResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeDeviceResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeEngagementRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeEngagementResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePlanRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribePlanResult;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeTenantRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.DescribeTenantResult;
import com.amazonaws.services.aws_android_sdk_sos.model.GenerateTimelineRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.GenerateTimelineResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ListContactsRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ListContactsResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ListEngagementsRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ListEngagementsResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ListPlansRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ListPlansResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ListTenantsRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ListTenantsResult;
import com.amazonaws.services.aws_android_sdk_sos.model.ResetDeviceActivationCodeRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.ResetDeviceActivationCodeResult;
import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandResult;
import com.amazonaws.services.aws_android_sdk_sos.model.StopEngagementRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.StopEngagementResult;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateContactRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateContactResult;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceResult;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceSettingsRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdateDeviceSettingsResult;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdatePlanRequest;
import com.amazonaws.services.aws_android_sdk_sos.model.UpdatePlanResult;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.AcceptPageRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.AcceptPageResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.AccessDeniedExceptionUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ActivateDeviceRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ActivateDeviceResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ConflictExceptionUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateContactInternalRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateContactInternalResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateContactRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateContactResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateDeviceRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateDeviceResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateEngagementRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateEngagementResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreatePlanRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreatePlanResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateTenantRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.CreateTenantResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeleteContactRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeleteContactResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeleteDeviceRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeleteDeviceResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeletePlanRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeletePlanResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeleteTenantRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DeleteTenantResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeContactRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeContactResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeDeviceInternalRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeDeviceInternalResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeDeviceRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeDeviceResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeEngagementRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeEngagementResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribePageRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribePageResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribePlanRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribePlanResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeTenantRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.DescribeTenantResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.GenerateTimelineRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.GenerateTimelineResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.InternalServerExceptionUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListContactsRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListContactsResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListDevicesRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListDevicesResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListEngagementsRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListEngagementsResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListPagesRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListPagesResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListPlansRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListPlansResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListTenantsRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ListTenantsResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ResetDeviceActivationCodeRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ResetDeviceActivationCodeResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ResourceNotFoundExceptionUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.SendDeviceCommandRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.SendDeviceCommandResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ServiceQuotaExceededExceptionUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.StopEngagementRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.StopEngagementResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ThrottlingExceptionUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdateContactRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdateContactResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdateDeviceRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdateDeviceResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdateDeviceSettingsRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdateDeviceSettingsResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdatePlanRequestMarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.UpdatePlanResultJsonUnmarshaller;
import com.amazonaws.services.aws_android_sdk_sos.model.transform.ValidationExceptionUnmarshaller;
import com.amazonaws.transform.JsonErrorUnmarshaller;
import com.amazonaws.util.AWSRequestMetrics;
import com.amazonaws.util.AWSRequestMetrics.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the service interface on top of AmazonWebServiceClient. Several members used below
 * come from that base class: the client HTTP field, endpoint, timeOffset, endpointPrefix, the
 * requestHandler2s list, createExecutionContext and endClientExecution. This class adds only the
 * credentials provider, the error unmarshaller list and the per-operation wiring.
 */
public class AWSSimpleOncallServiceClient extends AmazonWebServiceClient implements AWSSimpleOncallService  {

    /**
     * The source of credentials for every call. invoke asks it once per operation, so a provider
     * whose answer changes over time is consulted afresh on each call. A request that carries its
     * own credentials overrides whatever the provider returns. Only the two terminal constructors
     * assign it, and they do so after super.
     */
    private AWSCredentialsProvider awsCredentialsProvider;
    /**
     * The error unmarshallers tried when the service answers with an error. init builds the list
     * once, and every call then shares it; each call wraps it in a new JsonErrorResponseHandler.
     * The field is protected, so a subclass can add to it, but the order of entries matters, as
     * noted in init.
     */
    protected List<JsonErrorUnmarshaller> jsonErrorUnmarshallers;
    
    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     */
    @Deprecated
    public AWSSimpleOncallServiceClient() {
        // Deprecated. Credentials come from DefaultAWSCredentialsProviderChain and the
        // configuration is a default ClientConfiguration. Through the provider overloads, this
        // ends in the constructor that takes an HttpClient.
        this(new DefaultAWSCredentialsProviderChain(), new ClientConfiguration());
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param clientConfiguration The client configuration options
     * controlling how this client connects to AWSSimpleOncallService
     *            (ex: proxy settings, retry counts, etc.)
     */
    @Deprecated
    public AWSSimpleOncallServiceClient(ClientConfiguration clientConfiguration) {
        // Deprecated. Same chain as the no-argument form, but with the caller's configuration,
        // which reaches both the base class and the UrlHttpClient built further down the chain.
        this(new DefaultAWSCredentialsProviderChain(), clientConfiguration);
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param awsCredentials The AWS credentials (access key ID
     * and secret key) to use when authenticating with AWS services.
     */
    public AWSSimpleOncallServiceClient(AWSCredentials awsCredentials) {
        // Fixed credentials with a default configuration. This delegates to the two-argument
        // overload, which wraps the credentials in a provider.
        this(awsCredentials, new ClientConfiguration());
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param awsCredentials The AWS credentials (access key ID
     * and secret key) to use when authenticating with AWS services.
     * @param clientConfiguration The client configuration options
     * controlling how this client connects to AWSSimpleOncallService
     *            (ex: proxy settings, retry counts, etc.)
     */
    public AWSSimpleOncallServiceClient(AWSCredentials awsCredentials, ClientConfiguration clientConfiguration) {
        // StaticCredentialsProvider hands back the same AWSCredentials object on every
        // getCredentials call. Keys given here therefore stay in force for the life of the client,
        // except for requests that carry their own credentials.
        this(new StaticCredentialsProvider(awsCredentials), clientConfiguration);
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param awsCredentialsProvider The AWS credentials provider which will
     * provide credentials to authenticate requests with AWS services.
     */
    public AWSSimpleOncallServiceClient(AWSCredentialsProvider awsCredentialsProvider) {
        // A provider with a default ClientConfiguration. Control continues through the overload
        // that builds the UrlHttpClient.
        this(awsCredentialsProvider, new ClientConfiguration());
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param awsCredentialsProvider The AWS credentials provider which will
     * provide credentials to authenticate requests with AWS services.
     * @param clientConfiguration The client configuration options controlling
     * how this client connects to AWSSimpleOncallService
     *            (ex: proxy settings, retry counts, etc.)
     */
    public AWSSimpleOncallServiceClient(AWSCredentialsProvider awsCredentialsProvider,
            ClientConfiguration clientConfiguration) {
        // A UrlHttpClient is built from the same configuration object the base class receives, so
        // the transport and the base client work from one set of settings. Both overloads that
        // take no explicit HttpClient end here.
        this(awsCredentialsProvider, clientConfiguration, new UrlHttpClient(clientConfiguration));
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param awsCredentialsProvider The AWS credentials provider which will
     * provide credentials to authenticate requests with AWS services.
     * @param clientConfiguration The client configuration options controlling
     * how this client connects to AWSSimpleOncallService
     *            (ex: proxy settings, retry counts, etc.)
     */
    @Deprecated
    public AWSSimpleOncallServiceClient(AWSCredentialsProvider awsCredentialsProvider,
            ClientConfiguration clientConfiguration, RequestMetricCollector requestMetricCollector) {
        // Deprecated terminal constructor. The base class receives a RequestMetricCollector
        // instead of an HttpClient. super has to run first, because init uses base-class state and
        // setters.
        super(adjustClientConfiguration(clientConfiguration), requestMetricCollector);
        this.awsCredentialsProvider = awsCredentialsProvider;
        // init runs only after super and after the provider is stored. It fills inherited fields
        // such as requestHandler2s and sets the endpoint, so calling it earlier would touch
        // base-class state that does not yet exist.
        init();
    }

    /**
     * Constructs a new client to invoke service methods on
     * AWSSimpleOncallService.
     *
     * @param awsCredentialsProvider The AWS credentials provider which will
     * provide credentials to authenticate requests with AWS services.
     * @param clientConfiguration The client configuration options controlling
     * how this client connects to AWSSimpleOncallService
     *            (ex: proxy settings, retry counts, etc.)
     * @param httpClient The HTTP client used to send the requests.
     */
    public AWSSimpleOncallServiceClient(AWSCredentialsProvider awsCredentialsProvider,
            ClientConfiguration clientConfiguration, HttpClient httpClient) {
        // Every non-deprecated constructor finishes here. adjustClientConfiguration returns its
        // argument unchanged, so the base class receives the caller's configuration object itself,
        // the same object that configured the UrlHttpClient in the two-argument provider
        // constructor.
        super(adjustClientConfiguration(clientConfiguration), httpClient);
        this.awsCredentialsProvider = awsCredentialsProvider;
        init();
    }

    /**
     * Shared setup for both terminal constructors. It runs once per client, and calling it again
     * would replace the error list and append a second copy of every request handler.
     */
    private void init() {
        // Each client instance gets its own list, so a subclass adding to one client's list leaves
        // other clients untouched.
        jsonErrorUnmarshallers = new ArrayList<JsonErrorUnmarshaller>();
        // Each typed entry maps one error code from the service to its own exception class, so
        // callers can catch, for example, a throttling error separately from a validation error.
        jsonErrorUnmarshallers.add(new AccessDeniedExceptionUnmarshaller());
        jsonErrorUnmarshallers.add(new ConflictExceptionUnmarshaller());
        jsonErrorUnmarshallers.add(new InternalServerExceptionUnmarshaller());
        jsonErrorUnmarshallers.add(new ResourceNotFoundExceptionUnmarshaller());
        jsonErrorUnmarshallers.add(new ServiceQuotaExceededExceptionUnmarshaller());
        jsonErrorUnmarshallers.add(new ThrottlingExceptionUnmarshaller());
        jsonErrorUnmarshallers.add(new ValidationExceptionUnmarshaller());
        // The base JsonErrorUnmarshaller goes last, after the seven typed entries.
        // JsonErrorResponseHandler uses the first entry that matches the error, and this catch-all
        // matches any error, so placed earlier it would shadow the typed ones. A new typed
        // unmarshaller belongs above this line.
        jsonErrorUnmarshallers.add(new JsonErrorUnmarshaller());

        setServiceNameIntern("sos-internal");
        // Sets the default endpoint. invoke copies the endpoint field onto each request when the
        // call is made, so a later setEndpoint call on this client redirects all subsequent
        // operations without rebuilding anything.
        setEndpoint("sos.us-east-1.amazonaws.com");
        endpointPrefix = "sos";
        HandlerChainFactory chainFactory = new HandlerChainFactory();
        // Handlers listed in these two classpath resources are appended to the inherited
        // requestHandler2s list: first the old-style request handlers, then the RequestHandler2
        // ones. Because both calls use addAll, anything already in the list stays ahead of them.
        requestHandler2s.addAll(chainFactory.newRequestHandlerChain(
                "/com/amazonaws/services/aws_android_sdk_sos/request.handlers"));
        requestHandler2s.addAll(chainFactory.newRequestHandler2Chain(
                "/com/amazonaws/services/aws_android_sdk_sos/request.handler2s"));
    }

    /**
     * <p>
     * Accepts a page.
     * </p>
     *
     * @param request
     * @return Result of the AcceptPage operation returned by the service.
     */
    @Override
    public AcceptPageResult acceptPage(AcceptPageRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Builds the per-call context from the original request. Its AWSRequestMetrics object
        // collects every timing event this method and invoke record. The same context later
        // carries the credentials and is handed to the HTTP client.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        // ClientExecuteTime starts before the try, so the finally block always has a started event
        // to end. That holds whether marshalling, the credentials lookup, the transport or the
        // unmarshalling fails.
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        // Both locals start as null and stay null if an earlier step throws. endClientExecution in
        // the finally block then receives null for whichever object was never produced. A
        // marshaller exception leaves both null; an exception from invoke leaves only response
        // null.
        Response<AcceptPageResult> response = null;
        Request<AcceptPageRequest> request1 = null;
        try {
            // RequestMarshallTime is nested inside ClientExecuteTime. The inner finally ends it
            // even when the marshaller throws, so a malformed AcceptPageRequest still leaves both
            // events closed before the exception propagates.
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                // A new AcceptPageRequestMarshaller is made per call, so no marshaller instance is
                // shared between calls or threads. The Request it produces is typed to
                // AcceptPageRequest, and invoke reads the original request from it to find any
                // per-request credentials.
                request1 = new AcceptPageRequestMarshaller().marshall(request);
                // Attaching this call's metrics object to the Request lets code further down,
                // which sees only the Request, record into the same metrics as this method.
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            // The JsonResponseHandler parses a successful JSON body and delegates field mapping to
            // AcceptPageResultJsonUnmarshaller. Error responses do not reach it; they go to the
            // error handler that invoke builds from jsonErrorUnmarshallers.
            JsonResponseHandler<AcceptPageResult> unmarshaller = new JsonResponseHandler<AcceptPageResult>(
                    new AcceptPageResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            // The return value is computed before the finally block runs, so on success
            // endClientExecution receives a non-null response.
            return response.getAwsResponse();
        } finally {
            // ClientExecuteTime ends before endClientExecution, so the full duration is already
            // recorded when the metrics, request and response are handed off. The trailing true is
            // passed the same way by every operation in this class.
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Activates a device.
     * </p>
     *
     * @param request
     * @return Result of the ActivateDevice operation returned by the service.
     */
    @Override
    public ActivateDeviceResult activateDevice(ActivateDeviceRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Same flow as acceptPage, with ActivateDeviceRequestMarshaller and
        // ActivateDeviceResultJsonUnmarshaller. Between operations, only the two transform classes
        // and the generic types differ, so a new operation is added by copying this body and
        // swapping those three things together.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ActivateDeviceResult> response = null;
        Request<ActivateDeviceRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                // If the marshaller throws, the exception leaves before invoke runs. No
                // credentials are fetched, nothing is sent, and setAWSRequestMetrics on the next
                // line is skipped.
                request1 = new ActivateDeviceRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ActivateDeviceResult> unmarshaller = new JsonResponseHandler<ActivateDeviceResult>(
                    new ActivateDeviceResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Creates a contact.
     * </p>
     *
     * @param request
     * @return Result of the CreateContact operation returned by the service.
     */
    @Override
    public CreateContactResult createContact(CreateContactRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Creates a contact. The request is marshalled by CreateContactRequestMarshaller and a
        // successful reply is read by CreateContactResultJsonUnmarshaller. An error reply never
        // reaches that unmarshaller; the shared jsonErrorUnmarshallers map it to an exception
        // thrown out of invoke.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<CreateContactResult> response = null;
        Request<CreateContactRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new CreateContactRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<CreateContactResult> unmarshaller = new JsonResponseHandler<CreateContactResult>(
                    new CreateContactResultJsonUnmarshaller());
            // When invoke throws, response stays null and the exception propagates to the caller
            // only after the finally block has closed ClientExecuteTime and called
            // endClientExecution.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Creates a contact through the internal operation.
     * </p>
     *
     * @param request
     * @return Result of the CreateContactInternal operation returned by the service.
     */
    @Override
    public CreateContactInternalResult createContactInternal(CreateContactInternalRequest request)
            throws AmazonServiceException, AmazonClientException {
        // Uses its own marshaller and unmarshaller pair, separate from createContact, so the two
        // operations serialize and parse independently. Changing one pair leaves the other
        // operation as it is.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<CreateContactInternalResult> response = null;
        Request<CreateContactInternalRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new CreateContactInternalRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            // The generic type ties this handler to CreateContactInternalResult. invoke's type
            // parameter X therefore resolves to that type, and getAwsResponse returns it without a
            // cast.
            JsonResponseHandler<CreateContactInternalResult> unmarshaller = new JsonResponseHandler<CreateContactInternalResult>(
                    new CreateContactInternalResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Creates a device.
     * </p>
     *
     * @param request
     * @return Result of the CreateDevice operation returned by the service.
     */
    @Override
    public CreateDeviceResult createDevice(CreateDeviceRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Creates a device through CreateDeviceRequestMarshaller and
        // CreateDeviceResultJsonUnmarshaller. The context built here owns this call's metrics and
        // nothing per call is stored on the client, so concurrent calls on one client keep
        // separate timings.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<CreateDeviceResult> response = null;
        Request<CreateDeviceRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                // The marshalled Request carries its own generic type, so passing it to invoke
                // alongside a handler for a different result type would fail to compile.
                request1 = new CreateDeviceRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<CreateDeviceResult> unmarshaller = new JsonResponseHandler<CreateDeviceResult>(
                    new CreateDeviceResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Creates an engagement.
     * </p>
     *
     * @param request
     * @return Result of the CreateEngagement operation returned by the service.
     */
    @Override
    public CreateEngagementResult createEngagement(CreateEngagementRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Creates an engagement with CreateEngagementRequestMarshaller and
        // CreateEngagementResultJsonUnmarshaller. Marshalling is timed under RequestMarshallTime
        // inside the wider ClientExecuteTime, so the time spent building the request can be told
        // apart from the whole call.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<CreateEngagementResult> response = null;
        Request<CreateEngagementRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new CreateEngagementRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<CreateEngagementResult> unmarshaller = new JsonResponseHandler<CreateEngagementResult>(
                    new CreateEngagementResultJsonUnmarshaller());
            // invoke adds credentials lookup, endpoint and clock offset before sending. Any
            // service error for this operation surfaces here as one of the typed exceptions
            // registered in init, or as the generic one.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Creates a plan.
     * </p>
     *
     * @param request
     * @return Result of the CreatePlan operation returned by the service.
     */
    @Override
    public CreatePlanResult createPlan(CreatePlanRequest request) throws AmazonServiceException, AmazonClientException {
        // Creates a plan through CreatePlanRequestMarshaller and CreatePlanResultJsonUnmarshaller.
        // The declared AmazonServiceException covers errors the service reported;
        // AmazonClientException covers failures on the client side before or after the HTTP
        // exchange.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<CreatePlanResult> response = null;
        Request<CreatePlanRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new CreatePlanRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<CreatePlanResult> unmarshaller = new JsonResponseHandler<CreatePlanResult>(
                    new CreatePlanResultJsonUnmarshaller());
            // The handler and context are passed as they are. invoke fills the context with
            // credentials, so the context must be the one created at the top of this method, not a
            // new one.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Creates a tenant.
     * </p>
     *
     * @param request
     * @return Result of the CreateTenant operation returned by the service.
     */
    @Override
    public CreateTenantResult createTenant(CreateTenantRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Creates a tenant through CreateTenantRequestMarshaller and
        // CreateTenantResultJsonUnmarshaller, following the same timing and cleanup order as
        // acceptPage.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<CreateTenantResult> response = null;
        Request<CreateTenantRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new CreateTenantRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<CreateTenantResult> unmarshaller = new JsonResponseHandler<CreateTenantResult>(
                    new CreateTenantResultJsonUnmarshaller());
            // A throttling or quota error from the service is turned into its exception type by
            // the unmarshallers registered in init and thrown from here, so the result below is
            // never read in that case.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Deletes a contact.
     * </p>
     *
     * @param request
     * @return Result of the DeleteContact operation returned by the service.
     */
    @Override
    public DeleteContactResult deleteContact(DeleteContactRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Deletes a contact through DeleteContactRequestMarshaller and
        // DeleteContactResultJsonUnmarshaller. Even a delete returns a typed result object, parsed
        // from the reply body like any other operation.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DeleteContactResult> response = null;
        Request<DeleteContactRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                // A new marshaller per call; if it throws, request1 stays null and
                // endClientExecution in the finally block receives a null request.
                request1 = new DeleteContactRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DeleteContactResult> unmarshaller = new JsonResponseHandler<DeleteContactResult>(
                    new DeleteContactResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Deletes a device.
     * </p>
     *
     * @param request
     * @return Result of the DeleteDevice operation returned by the service.
     */
    @Override
    public DeleteDeviceResult deleteDevice(DeleteDeviceRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Deletes a device through DeleteDeviceRequestMarshaller and
        // DeleteDeviceResultJsonUnmarshaller. The metrics object is fetched once and reused for
        // every event, so all events of this call land in one place.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DeleteDeviceResult> response = null;
        Request<DeleteDeviceRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DeleteDeviceRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DeleteDeviceResult> unmarshaller = new JsonResponseHandler<DeleteDeviceResult>(
                    new DeleteDeviceResultJsonUnmarshaller());
            // A missing device comes back as whichever exception the registered error
            // unmarshallers select for that error code, not as a null result.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Deletes a plan.
     * </p>
     *
     * @param request
     * @return Result of the DeletePlan operation returned by the service.
     */
    @Override
    public DeletePlanResult deletePlan(DeletePlanRequest request) throws AmazonServiceException, AmazonClientException {
        // Deletes a plan through DeletePlanRequestMarshaller and DeletePlanResultJsonUnmarshaller.
        // The two events are ended in reverse order of starting: RequestMarshallTime in the inner
        // finally, ClientExecuteTime in the outer one.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DeletePlanResult> response = null;
        Request<DeletePlanRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DeletePlanRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DeletePlanResult> unmarshaller = new JsonResponseHandler<DeletePlanResult>(
                    new DeletePlanResultJsonUnmarshaller());
            // Credentials for this call are resolved inside invoke. A DeletePlanRequest that
            // carries its own credentials is sent with those instead of the provider's.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Deletes a tenant.
     * </p>
     *
     * @param request
     * @return Result of the DeleteTenant operation returned by the service.
     */
    @Override
    public DeleteTenantResult deleteTenant(DeleteTenantRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Deletes a tenant through DeleteTenantRequestMarshaller and
        // DeleteTenantResultJsonUnmarshaller, with the same null-safe cleanup as acceptPage.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DeleteTenantResult> response = null;
        Request<DeleteTenantRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DeleteTenantRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DeleteTenantResult> unmarshaller = new JsonResponseHandler<DeleteTenantResult>(
                    new DeleteTenantResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            // getAwsResponse unwraps the AmazonWebServiceResponse that the JsonResponseHandler
            // built, returning only the DeleteTenantResult to the caller.
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes a contact.
     * </p>
     *
     * @param request
     * @return Result of the DescribeContact operation returned by the service.
     */
    @Override
    public DescribeContactResult describeContact(DescribeContactRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Describes a contact through DescribeContactRequestMarshaller and
        // DescribeContactResultJsonUnmarshaller. Read operations follow exactly the same steps as
        // writes; nothing here caches results between calls.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribeContactResult> response = null;
        Request<DescribeContactRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DescribeContactRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribeContactResult> unmarshaller = new JsonResponseHandler<DescribeContactResult>(
                    new DescribeContactResultJsonUnmarshaller());
            // Every call goes to the service; two identical DescribeContactRequest calls each pay
            // for marshalling, credentials lookup and a round trip.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes a device.
     * </p>
     *
     * @param request
     * @return Result of the DescribeDevice operation returned by the service.
     */
    @Override
    public DescribeDeviceResult describeDevice(DescribeDeviceRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Describes a device through DescribeDeviceRequestMarshaller and
        // DescribeDeviceResultJsonUnmarshaller. The outer try has no catch, so every exception
        // reaches the caller unchanged after the metrics are closed.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribeDeviceResult> response = null;
        Request<DescribeDeviceRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DescribeDeviceRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribeDeviceResult> unmarshaller = new JsonResponseHandler<DescribeDeviceResult>(
                    new DescribeDeviceResultJsonUnmarshaller());
            // If the credentials provider throws inside invoke, that exception also passes through
            // here, with response still null.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes a device through the internal operation.
     * </p>
     *
     * @param request
     * @return Result of the DescribeDeviceInternal operation returned by the service.
     */
    @Override
    public DescribeDeviceInternalResult describeDeviceInternal(DescribeDeviceInternalRequest request)
            throws AmazonServiceException, AmazonClientException {
        // The internal variant of describing a device, with
        // DescribeDeviceInternalRequestMarshaller and
        // DescribeDeviceInternalResultJsonUnmarshaller. It shares no transform classes with
        // describeDevice, so its request and result shapes are defined entirely by that pair.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribeDeviceInternalResult> response = null;
        Request<DescribeDeviceInternalRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DescribeDeviceInternalRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribeDeviceInternalResult> unmarshaller = new JsonResponseHandler<DescribeDeviceInternalResult>(
                    new DescribeDeviceInternalResultJsonUnmarshaller());
            // Same invoke and error mapping as every other operation; the internal variant gets no
            // separate endpoint, error list or handler chain.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes an engagement.
     * </p>
     *
     * @param request
     * @return Result of the DescribeEngagement operation returned by the service.
     */
    @Override
    public DescribeEngagementResult describeEngagement(DescribeEngagementRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Describes an engagement through DescribeEngagementRequestMarshaller and
        // DescribeEngagementResultJsonUnmarshaller.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribeEngagementResult> response = null;
        Request<DescribeEngagementRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                // Marshalling happens entirely on the client, so any time spent here counts toward
                // RequestMarshallTime and not toward the network part of ClientExecuteTime.
                request1 = new DescribeEngagementRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribeEngagementResult> unmarshaller = new JsonResponseHandler<DescribeEngagementResult>(
                    new DescribeEngagementResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes a page.
     * </p>
     *
     * @param request
     * @return Result of the DescribePage operation returned by the service.
     */
    @Override
    public DescribePageResult describePage(DescribePageRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Describes a page through DescribePageRequestMarshaller and
        // DescribePageResultJsonUnmarshaller, with the same context, timing and cleanup steps as
        // acceptPage.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribePageResult> response = null;
        Request<DescribePageRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DescribePageRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribePageResult> unmarshaller = new JsonResponseHandler<DescribePageResult>(
                    new DescribePageResultJsonUnmarshaller());
            // The context passed here is the one whose metrics were attached to request1 above, so
            // the events recorded inside invoke and those recorded through the Request go to one
            // object.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes a plan.
     * </p>
     *
     * @param request
     * @return Result of the DescribePlan operation returned by the service.
     */
    @Override
    public DescribePlanResult describePlan(DescribePlanRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Describes a plan through DescribePlanRequestMarshaller and
        // DescribePlanResultJsonUnmarshaller. The unmarshaller is wrapped afresh on each call, so
        // a handler never carries state from one response to the next.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribePlanResult> response = null;
        Request<DescribePlanRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DescribePlanRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribePlanResult> unmarshaller = new JsonResponseHandler<DescribePlanResult>(
                    new DescribePlanResultJsonUnmarshaller());
            // The endpoint is read inside invoke, so this call goes to whatever endpoint the
            // client holds at this moment, not the one it held when constructed.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Describes a tenant.
     * </p>
     *
     * @param request
     * @return Result of the DescribeTenant operation returned by the service.
     */
    @Override
    public DescribeTenantResult describeTenant(DescribeTenantRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Describes a tenant through DescribeTenantRequestMarshaller and
        // DescribeTenantResultJsonUnmarshaller.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<DescribeTenantResult> response = null;
        Request<DescribeTenantRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new DescribeTenantRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<DescribeTenantResult> unmarshaller = new JsonResponseHandler<DescribeTenantResult>(
                    new DescribeTenantResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            // Returning from inside the try still runs the finally block, so the metrics are
            // closed and endClientExecution runs before the caller receives the
            // DescribeTenantResult.
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Generates a timeline.
     * </p>
     *
     * @param request
     * @return Result of the GenerateTimeline operation returned by the service.
     */
    @Override
    public GenerateTimelineResult generateTimeline(GenerateTimelineRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Generates a timeline through GenerateTimelineRequestMarshaller and
        // GenerateTimelineResultJsonUnmarshaller. Despite the verb, the client treats it like any
        // other operation: one request and one parsed result.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<GenerateTimelineResult> response = null;
        Request<GenerateTimelineRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new GenerateTimelineRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<GenerateTimelineResult> unmarshaller = new JsonResponseHandler<GenerateTimelineResult>(
                    new GenerateTimelineResultJsonUnmarshaller());
            // The whole timeline comes back in a single response parsed by the unmarshaller; this
            // method makes exactly one invoke call and does no paging or looping.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Lists contacts.
     * </p>
     *
     * @param request
     * @return Result of the ListContacts operation returned by the service.
     */
    @Override
    public ListContactsResult listContacts(ListContactsRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Lists contacts through ListContactsRequestMarshaller and
        // ListContactsResultJsonUnmarshaller. The method issues one call per invocation; fetching
        // further results means calling it again with a new request.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ListContactsResult> response = null;
        Request<ListContactsRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new ListContactsRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ListContactsResult> unmarshaller = new JsonResponseHandler<ListContactsResult>(
                    new ListContactsResultJsonUnmarshaller());
            // Each call builds a new context and metrics object, so repeated calls while walking a
            // list are timed separately.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Lists devices.
     * </p>
     *
     * @param request
     * @return Result of the ListDevices operation returned by the service.
     */
    @Override
    public ListDevicesResult listDevices(ListDevicesRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Lists devices through ListDevicesRequestMarshaller and
        // ListDevicesResultJsonUnmarshaller, one request per call with no retries added at this
        // level beyond what invoke and the base client do.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ListDevicesResult> response = null;
        Request<ListDevicesRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new ListDevicesRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ListDevicesResult> unmarshaller = new JsonResponseHandler<ListDevicesResult>(
                    new ListDevicesResultJsonUnmarshaller());
            // Errors during a list call follow the same path as any other operation: the error
            // handler built in invoke picks the exception type.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Lists engagements.
     * </p>
     *
     * @param request
     * @return Result of the ListEngagements operation returned by the service.
     */
    @Override
    public ListEngagementsResult listEngagements(ListEngagementsRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Lists engagements through ListEngagementsRequestMarshaller and
        // ListEngagementsResultJsonUnmarshaller.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ListEngagementsResult> response = null;
        Request<ListEngagementsRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                // Building the Request before timing ends keeps the marshalling cost in
                // RequestMarshallTime; attaching metrics right after still falls inside that
                // event.
                request1 = new ListEngagementsRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ListEngagementsResult> unmarshaller = new JsonResponseHandler<ListEngagementsResult>(
                    new ListEngagementsResultJsonUnmarshaller());
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Lists pages.
     * </p>
     *
     * @param request
     * @return Result of the ListPages operation returned by the service.
     */
    @Override
    public ListPagesResult listPages(ListPagesRequest request) throws AmazonServiceException, AmazonClientException {
        // Lists pages through ListPagesRequestMarshaller and ListPagesResultJsonUnmarshaller,
        // following the same ordered steps as acceptPage.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ListPagesResult> response = null;
        Request<ListPagesRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new ListPagesRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ListPagesResult> unmarshaller = new JsonResponseHandler<ListPagesResult>(
                    new ListPagesResultJsonUnmarshaller());
            // response is assigned only when invoke returns normally, so a non-null response in
            // the finally block always means the call succeeded.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Lists plans.
     * </p>
     *
     * @param request
     * @return Result of the ListPlans operation returned by the service.
     */
    @Override
    public ListPlansResult listPlans(ListPlansRequest request) throws AmazonServiceException, AmazonClientException {
        // Lists plans through ListPlansRequestMarshaller and ListPlansResultJsonUnmarshaller.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ListPlansResult> response = null;
        Request<ListPlansRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new ListPlansRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ListPlansResult> unmarshaller = new JsonResponseHandler<ListPlansResult>(
                    new ListPlansResultJsonUnmarshaller());
            // The handler built above is only used for a successful reply; the error path uses
            // jsonErrorUnmarshallers, which this method never touches directly.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Lists tenants.
     * </p>
     *
     * @param request
     * @return Result of the ListTenants operation returned by the service.
     */
    @Override
    public ListTenantsResult listTenants(ListTenantsRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Lists tenants through ListTenantsRequestMarshaller and
        // ListTenantsResultJsonUnmarshaller, using the same per-call context and metrics steps as
        // the other list operations.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ListTenantsResult> response = null;
        Request<ListTenantsRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new ListTenantsRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ListTenantsResult> unmarshaller = new JsonResponseHandler<ListTenantsResult>(
                    new ListTenantsResultJsonUnmarshaller());
            // Credentials come from the provider unless the ListTenantsRequest carries its own, as
            // decided in invoke.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Resets the activation code of a device.
     * </p>
     *
     * @param request
     * @return Result of the ResetDeviceActivationCode operation returned by the service.
     */
    @Override
    public ResetDeviceActivationCodeResult resetDeviceActivationCode(ResetDeviceActivationCodeRequest request)
            throws AmazonServiceException, AmazonClientException {
        // Resets a device's activation code through ResetDeviceActivationCodeRequestMarshaller and
        // ResetDeviceActivationCodeResultJsonUnmarshaller. Any new value comes back only inside
        // the returned result object; the client keeps no copy.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<ResetDeviceActivationCodeResult> response = null;
        Request<ResetDeviceActivationCodeRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new ResetDeviceActivationCodeRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<ResetDeviceActivationCodeResult> unmarshaller = new JsonResponseHandler<ResetDeviceActivationCodeResult>(
                    new ResetDeviceActivationCodeResultJsonUnmarshaller());
            // A failed call throws before any result is produced, so a caller that catches the
            // exception has no result object to read from this call.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Sends a device command.
     * </p>
     *
     * @param request
     * @return Result of the SendDeviceCommand operation returned by the service.
     */
    @Override
    public SendDeviceCommandResult sendDeviceCommand(SendDeviceCommandRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Sends a device command through SendDeviceCommandRequestMarshaller and
        // SendDeviceCommandResultJsonUnmarshaller. The method returns when the service's reply has
        // been parsed and does not wait for anything beyond that reply.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<SendDeviceCommandResult> response = null;
        Request<SendDeviceCommandRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new SendDeviceCommandRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<SendDeviceCommandResult> unmarshaller = new JsonResponseHandler<SendDeviceCommandResult>(
                    new SendDeviceCommandResultJsonUnmarshaller());
            // One invoke per call. If the caller repeats the call after an exception, the command
            // is sent again as a new request.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Stops an engagement.
     * </p>
     *
     * @param request
     * @return Result of the StopEngagement operation returned by the service.
     */
    @Override
    public StopEngagementResult stopEngagement(StopEngagementRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Stops an engagement through StopEngagementRequestMarshaller and
        // StopEngagementResultJsonUnmarshaller.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<StopEngagementResult> response = null;
        Request<StopEngagementRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new StopEngagementRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<StopEngagementResult> unmarshaller = new JsonResponseHandler<StopEngagementResult>(
                    new StopEngagementResultJsonUnmarshaller());
            // A conflict or not-found reply surfaces as whichever typed exception the error
            // unmarshallers registered in init select; the method adds no handling of its own.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Updates a contact.
     * </p>
     *
     * @param request
     * @return Result of the UpdateContact operation returned by the service.
     */
    @Override
    public UpdateContactResult updateContact(UpdateContactRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Updates a contact through UpdateContactRequestMarshaller and
        // UpdateContactResultJsonUnmarshaller. Which fields are sent is decided entirely by the
        // marshaller; this method passes the request object through unchanged.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<UpdateContactResult> response = null;
        Request<UpdateContactRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new UpdateContactRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<UpdateContactResult> unmarshaller = new JsonResponseHandler<UpdateContactResult>(
                    new UpdateContactResultJsonUnmarshaller());
            // The updated contact data, if any, is read back only through the returned
            // UpdateContactResult.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Updates a device.
     * </p>
     *
     * @param request
     * @return Result of the UpdateDevice operation returned by the service.
     */
    @Override
    public UpdateDeviceResult updateDevice(UpdateDeviceRequest request) throws AmazonServiceException,
            AmazonClientException {
        // Updates a device through UpdateDeviceRequestMarshaller and
        // UpdateDeviceResultJsonUnmarshaller, separate from updateDeviceSettings, which has its
        // own pair.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<UpdateDeviceResult> response = null;
        Request<UpdateDeviceRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new UpdateDeviceRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<UpdateDeviceResult> unmarshaller = new JsonResponseHandler<UpdateDeviceResult>(
                    new UpdateDeviceResultJsonUnmarshaller());
            // Validation failures reported by the service come back here as the validation
            // exception type registered in init.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Updates device settings.
     * </p>
     *
     * @param request
     * @return Result of the UpdateDeviceSettings operation returned by the service.
     */
    @Override
    public UpdateDeviceSettingsResult updateDeviceSettings(UpdateDeviceSettingsRequest request)
            throws AmazonServiceException, AmazonClientException {
        // Updates device settings through UpdateDeviceSettingsRequestMarshaller and
        // UpdateDeviceSettingsResultJsonUnmarshaller. It is a separate operation from updateDevice
        // and shares no transform classes with it.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<UpdateDeviceSettingsResult> response = null;
        Request<UpdateDeviceSettingsRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new UpdateDeviceSettingsRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<UpdateDeviceSettingsResult> unmarshaller = new JsonResponseHandler<UpdateDeviceSettingsResult>(
                    new UpdateDeviceSettingsResultJsonUnmarshaller());
            // Same invoke path, so the settings update uses the same endpoint, clock offset and
            // credentials rules as every other call.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * <p>
     * Updates a plan.
     * </p>
     *
     * @param request
     * @return Result of the UpdatePlan operation returned by the service.
     */
    @Override
    public UpdatePlanResult updatePlan(UpdatePlanRequest request) throws AmazonServiceException, AmazonClientException {
        // Updates a plan through UpdatePlanRequestMarshaller and UpdatePlanResultJsonUnmarshaller,
        // the last of the operation methods, all of which follow the acceptPage pattern.
        ExecutionContext executionContext = createExecutionContext(request);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        awsRequestMetrics.startEvent(Field.ClientExecuteTime);
        Response<UpdatePlanResult> response = null;
        Request<UpdatePlanRequest> request1 = null;
        try {
            awsRequestMetrics.startEvent(Field.RequestMarshallTime);
            try {
                request1 = new UpdatePlanRequestMarshaller().marshall(request);
                request1.setAWSRequestMetrics(awsRequestMetrics);
            } finally {
                awsRequestMetrics.endEvent(Field.RequestMarshallTime);
            }
            JsonResponseHandler<UpdatePlanResult> unmarshaller = new JsonResponseHandler<UpdatePlanResult>(
                    new UpdatePlanResultJsonUnmarshaller());
            // Once this returns, the finally block below closes ClientExecuteTime and passes
            // request1 and response to endClientExecution, exactly as every other operation here
            // does.
            response = invoke(request1, unmarshaller, executionContext);
            return response.getAwsResponse();
        } finally {
            awsRequestMetrics.endEvent(Field.ClientExecuteTime);
            endClientExecution(awsRequestMetrics, request1, response, true);
        }
    }

    /**
     * Returns additional metadata for a previously executed successful,
     * request, typically used for debugging issues where a service isn't
     * acting as expected. This data isn't considered part of the result data
     * returned by an operation, so it's available through this separate,
     * diagnostic interface.
     * <p>
     * Response metadata is only cached for a limited period of time, so if you
     * need to access this extra diagnostic information for an executed request,
     * you should use this method to retrieve it as soon as possible after
     * executing the request.
     *
     * @param request
     *            The originally executed request.
     *
     * @return The response metadata for the specified request, or null if none
     *         is available.
     */
    @Override
    @Deprecated
    public ResponseMetadata getCachedResponseMetadata(AmazonWebServiceRequest request) {
        // Delegates to the base class's HTTP client, which holds the cached metadata; this class
        // stores none itself. The result can be null, as the contract above states.
        return client.getResponseMetadataForRequest(request);
    }


    /**
     * Normal invoke with authentication. Credentials are required and may be overriden at the 
     * request level.
     **/
    private <X, Y extends AmazonWebServiceRequest> Response<X> invoke(Request<Y> request,
            HttpResponseHandler<AmazonWebServiceResponse<X>> responseHandler, ExecutionContext executionContext) {
        // The endpoint and clock offset are read from base-class fields each time, so setEndpoint,
        // or a change to timeOffset after construction, applies to the next call without
        // rebuilding the client.
        request.setEndpoint(endpoint);
        request.setTimeOffset(timeOffset);
        AWSRequestMetrics awsRequestMetrics = executionContext.getAwsRequestMetrics();
        AWSCredentials credentials;
        // Only the provider lookup is timed under CredentialsRequestTime. The finally block closes
        // that event even if getCredentials throws, and the exception then propagates out through
        // the calling operation method.
        awsRequestMetrics.startEvent(Field.CredentialsRequestTime);
        try {
            // The provider is always queried, even when the request turns out to carry its own
            // credentials, so a failing provider breaks calls that would have overridden it.
            credentials = awsCredentialsProvider.getCredentials();
        } finally {
            awsRequestMetrics.endEvent(Field.CredentialsRequestTime);
        }

        // Per-request credentials take precedence: if the original request carries its own
        // AWSCredentials, they replace the provider's. For example, a request given a second key
        // pair is sent with that pair, while other calls still use the provider. A null original
        // request, or null request credentials, leaves the provider's value in place.
        AmazonWebServiceRequest originalRequest = request.getOriginalRequest();
        if (originalRequest != null && originalRequest.getRequestCredentials() != null) {
            credentials = originalRequest.getRequestCredentials();
        }

        // The chosen credentials travel in the execution context to the HTTP client; nothing about
        // them is stored on this client.
        executionContext.setCredentials(credentials);

        // A new error handler is built per call over the shared list. It turns a failed response
        // into one of the typed service exceptions or the generic one, which then comes out of
        // client.execute.
        JsonErrorResponseHandler errorResponseHandler = new JsonErrorResponseHandler(jsonErrorUnmarshallers);
        // client is the base class's HTTP client. Its Response carries the result produced by
        // responseHandler, which each operation unwraps with getAwsResponse.
        return client.execute(request, responseHandler, errorResponseHandler, executionContext);
    }

    /**
     * Returns the object it receives without copying or changing it. Every constructor that
     * reaches super passes the caller's configuration through here, so that same object is what
     * the base class and the UrlHttpClient both see.
     */
    private static ClientConfiguration adjustClientConfiguration(ClientConfiguration orig) {
        ClientConfiguration configuration = orig;

        return configuration;
    }
}
