/*
 * Exposes each operation of the paging device-interface service as a blocking method and a
 * callback method, both built on the transport calls inherited from ClientBase. Every method
 * builds a request marshaller and an activity unmarshaller from the single Gson instance the
 * client holds, then passes the request and both of them to invoke or invokeAsync. Blocking
 * methods cast the Object that invoke returns to the declared response type; callback methods
 * return nothing and leave the outcome to the supplied ResultHandler. Several operations share one
 * request class and marshaller and differ only in the unmarshaller, so the unmarshaller is what
 * selects the operation. The Gson field is the only state, fixed at construction, so every call
 * uses the same serialisation settings.
 */
package com.amazon.pongpagingdeviceinterface.api;

import com.amazon.CoralAndroidClient.ClientBase.ClientBase;
import com.amazon.CoralAndroidClient.ClientBase.Marshaller;
import com.amazon.CoralAndroidClient.ClientBase.ResultHandler;
import com.amazon.CoralAndroidClient.Exception.CoralException;
import com.amazon.CoralAndroidClient.Exception.NativeException;
import com.amazon.pongpagingdeviceinterface.AckPendingOptsRequest;
import com.amazon.pongpagingdeviceinterface.DapiRequest;
import com.amazon.pongpagingdeviceinterface.DapiResponse;
import com.amazon.pongpagingdeviceinterface.DeleteAnonymousSNSEndpointRequest;
import com.amazon.pongpagingdeviceinterface.DeleteAnonymousSNSEndpointResponse;
import com.amazon.pongpagingdeviceinterface.DeviceSettingsResponse;
import com.amazon.pongpagingdeviceinterface.DownloadRequest;
import com.amazon.pongpagingdeviceinterface.DownloadResponse;
import com.amazon.pongpagingdeviceinterface.GetLegacyDeviceRequest;
import com.amazon.pongpagingdeviceinterface.GetLegacyDeviceResponse;
import com.amazon.pongpagingdeviceinterface.GetUpdateStringResponse;
import com.amazon.pongpagingdeviceinterface.HeartbeatRequest;
import com.amazon.pongpagingdeviceinterface.Page;
import com.amazon.pongpagingdeviceinterface.PagesResponse;
import com.amazon.pongpagingdeviceinterface.PullDeviceSettingsRequest;
import com.amazon.pongpagingdeviceinterface.PullPageRequest;
import com.amazon.pongpagingdeviceinterface.PullPagesRequest;
import com.amazon.pongpagingdeviceinterface.PullTicketRequest;
import com.amazon.pongpagingdeviceinterface.Receipt;
import com.amazon.pongpagingdeviceinterface.RegInfo;
import com.amazon.pongpagingdeviceinterface.RegistrationResponse;
import com.amazon.pongpagingdeviceinterface.ReloadRuntimeConfigRequest;
import com.amazon.pongpagingdeviceinterface.ReloadRuntimeConfigResponse;
import com.amazon.pongpagingdeviceinterface.SendFeedbackRequest;
import com.amazon.pongpagingdeviceinterface.TelecomGenericCallRequest;
import com.amazon.pongpagingdeviceinterface.TelecomGenericCallResponse;
import com.amazon.pongpagingdeviceinterface.TicketResponse;
import com.amazon.pongpagingdeviceinterface.TriggerIDPConfigPushRequest;
import com.amazon.pongpagingdeviceinterface.TriggerIDPConfigPushResponse;
import com.amazon.pongpagingdeviceinterface.TwilioCallbackRequest;
import com.amazon.pongpagingdeviceinterface.TwilioCallbackResponse;
import com.amazon.pongpagingdeviceinterface.UpdateDeviceSettingsRequest;
import com.amazon.pongpagingdeviceinterface.UpdateTicketRequest;
import com.amazon.pongpagingdeviceinterface.VendorCallbackRequest;
import com.amazon.pongpagingdeviceinterface.VendorCallbackResponse;
import com.amazon.pongpagingdeviceinterface.WipeDeviceRequest;
import com.amazon.pongpagingdeviceinterface.WipeDeviceResponse;
import com.amazon.pongpagingdeviceinterface.transform.AckPendingOptsActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.AckPendingOptsRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.DapiRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.DeleteAnonymousSNSEndpointActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.DeleteAnonymousSNSEndpointRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.DownloadPongActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.DownloadRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.GetGlobalConfigActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.GetLegacyDeviceActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.GetLegacyDeviceRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.GetUpdateLinkActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.HeartbeatActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.HeartbeatRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.ProcessTwilioSMSCallbackActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.ProcessTwilioVoiceCallbackActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.ProcessVendorCallbackActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullDeviceSettingsActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullDeviceSettingsRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullPageActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullPageRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullPagesActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullPagesRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullTicketActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullTicketRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.PullUndeliveredPagesActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.ReceiptMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.RegInfoMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.RegisterDeviceActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.ReloadRuntimeConfigActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.ReloadRuntimeConfigRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.SendFeedbackActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.SendFeedbackRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.SendReceiptActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.TelecomGenericCallActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.TelecomGenericCallRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.TriggerIDPConfigPushActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.TriggerIDPConfigPushRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.TriggerSynthTestActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.TwilioCallbackRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.UpdateDeviceSettingsActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.UpdateDeviceSettingsRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.UpdateTicketActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.UpdateTicketRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.VendorCallbackRequestMarshaller;
import com.amazon.pongpagingdeviceinterface.transform.WipeDeviceActivityUnmarshaller;
import com.amazon.pongpagingdeviceinterface.transform.WipeDeviceRequestMarshaller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Client for the paging device-interface service; the transport comes from ClientBase, and this
 * class only pairs each operation with its marshaller and unmarshaller.
 */
public class PongPagingDeviceInterfaceServiceClientImp extends ClientBase implements PongPagingDeviceInterfaceService {

  /**
   * Serialisation settings shared by every marshaller and unmarshaller this client creates; the
   * field is final, so settings must be chosen when the client is built and cannot be changed
   * later.
   */
  private final Gson gson;

  /**
   * Delegates to the Gson constructor, passing a Gson from a GsonBuilder with no options set, so
   * Gson's default field naming and null handling apply to every request and response.
   */
  public PongPagingDeviceInterfaceServiceClientImp() {
    this(new GsonBuilder().create());
  }

  /**
   * Lets the caller supply custom Gson settings, such as registered type adapters; they then apply
   * in both directions for every operation, because all marshallers and unmarshallers receive this
   * same instance.
   */
  public PongPagingDeviceInterfaceServiceClientImp(final Gson gson) {
    this.gson = gson;
  }

  /**
   * Blocking variant, and the pattern every non-async method below follows: build the marshaller,
   * call invoke with the unmarshaller and null as the fourth argument, then cast the returned
   * Object to the operation's response type.
   */
  @Override
  public DapiResponse ackPendingOpts(final AckPendingOptsRequest ackPendingOptsRequest)
      throws NativeException, CoralException {

    // A new marshaller is created on each call instead of being kept in a field; only the Gson
    // instance is reused between calls.
    Marshaller<AckPendingOptsRequest> marshller = new AckPendingOptsRequestMarshaller(gson);
    // The cast depends on AckPendingOptsActivityUnmarshaller producing a DapiResponse; if this
    // method were paired with an unmarshaller for another type, the mismatch would show up at run
    // time as a ClassCastException, not at compile time.
    return (DapiResponse) invoke(ackPendingOptsRequest, marshller,
        new AckPendingOptsActivityUnmarshaller(gson), null);

  }

  /**
   * Callback variant: it returns at once with no value and declares no checked exceptions, so
   * results and failures reach the caller only through the handler passed to invokeAsync.
   */
  @Override
  public void ackPendingOptsAsync(final AckPendingOptsRequest ackPendingOptsRequest,
      final ResultHandler handler) {

    Marshaller<AckPendingOptsRequest> marshller = new AckPendingOptsRequestMarshaller(gson);
    // Uses the same marshaller and unmarshaller pair as ackPendingOpts, so both variants send and
    // parse the same payload; when one of the pair changes, the other must change too.
    invokeAsync(ackPendingOptsRequest, marshller, new AckPendingOptsActivityUnmarshaller(gson),
        handler);
  }

  /**
   * Has its own request and response types, unlike the operations that share DapiRequest, so its
   * marshaller class is used by this pair of methods alone.
   */
  @Override
  public DeleteAnonymousSNSEndpointResponse deleteAnonymousSNSEndpoint(
      final DeleteAnonymousSNSEndpointRequest deleteAnonymousSNSEndpointRequest)
      throws NativeException, CoralException {

    Marshaller<DeleteAnonymousSNSEndpointRequest> marshller = new DeleteAnonymousSNSEndpointRequestMarshaller(
        gson);
    // The response is cast to DeleteAnonymousSNSEndpointResponse, which only
    // DeleteAnonymousSNSEndpointActivityUnmarshaller is expected to produce.
    return (DeleteAnonymousSNSEndpointResponse) invoke(deleteAnonymousSNSEndpointRequest, marshller,
        new DeleteAnonymousSNSEndpointActivityUnmarshaller(gson), null);

  }

  @Override
  public void deleteAnonymousSNSEndpointAsync(
      final DeleteAnonymousSNSEndpointRequest deleteAnonymousSNSEndpointRequest,
      final ResultHandler handler) {

    Marshaller<DeleteAnonymousSNSEndpointRequest> marshller = new DeleteAnonymousSNSEndpointRequestMarshaller(
        gson);
    // Passes the caller's handler in the same argument position where the blocking variant passes
    // null.
    invokeAsync(deleteAnonymousSNSEndpointRequest, marshller,
        new DeleteAnonymousSNSEndpointActivityUnmarshaller(gson), handler);
  }

  /**
   * The method name does not follow the pattern of its types: it uses DownloadRequest and
   * DownloadRequestMarshaller but DownloadPongActivityUnmarshaller, so search by the request class
   * when looking for its marshaller.
   */
  @Override
  public DownloadResponse downloadPong(final DownloadRequest downloadRequest)
      throws NativeException, CoralException {

    Marshaller<DownloadRequest> marshller = new DownloadRequestMarshaller(gson);
    return (DownloadResponse) invoke(downloadRequest, marshller,
        new DownloadPongActivityUnmarshaller(gson), null);

  }

  @Override
  public void downloadPongAsync(final DownloadRequest downloadRequest, final ResultHandler handler) {

    Marshaller<DownloadRequest> marshller = new DownloadRequestMarshaller(gson);
    // Same pairing as downloadPong, with the outcome delivered to the handler.
    invokeAsync(downloadRequest, marshller, new DownloadPongActivityUnmarshaller(gson), handler);
  }

  /**
   * Takes a plain DapiRequest, as do getUpdateLink, pullUndeliveredPages and triggerSynthTest; all
   * four use DapiRequestMarshaller, so only the unmarshaller argument tells these operations
   * apart.
   */
  @Override
  public GetUpdateStringResponse getGlobalConfig(final DapiRequest dapiRequest)
      throws NativeException, CoralException {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    // Returns GetUpdateStringResponse, the same type getUpdateLink returns; passing
    // GetUpdateLinkActivityUnmarshaller here by mistake would still cast cleanly, so a wrong
    // pairing would not fail visibly.
    return (GetUpdateStringResponse) invoke(dapiRequest, marshller,
        new GetGlobalConfigActivityUnmarshaller(gson), null);

  }

  @Override
  public void getGlobalConfigAsync(final DapiRequest dapiRequest, final ResultHandler handler) {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    // Mirrors getGlobalConfig with the same DapiRequestMarshaller and
    // GetGlobalConfigActivityUnmarshaller pair.
    invokeAsync(dapiRequest, marshller, new GetGlobalConfigActivityUnmarshaller(gson), handler);
  }

  /**
   * Has its own request, marshaller, unmarshaller and response types, with no sharing with other
   * operations.
   */
  @Override
  public GetLegacyDeviceResponse getLegacyDevice(
      final GetLegacyDeviceRequest getLegacyDeviceRequest) throws NativeException, CoralException {

    Marshaller<GetLegacyDeviceRequest> marshller = new GetLegacyDeviceRequestMarshaller(gson);
    return (GetLegacyDeviceResponse) invoke(getLegacyDeviceRequest, marshller,
        new GetLegacyDeviceActivityUnmarshaller(gson), null);

  }

  @Override
  public void getLegacyDeviceAsync(final GetLegacyDeviceRequest getLegacyDeviceRequest,
      final ResultHandler handler) {

    Marshaller<GetLegacyDeviceRequest> marshller = new GetLegacyDeviceRequestMarshaller(gson);
    // Same pair as the blocking getLegacyDevice, so both variants decode the same response shape.
    invokeAsync(getLegacyDeviceRequest, marshller, new GetLegacyDeviceActivityUnmarshaller(gson),
        handler);
  }

  /**
   * Identical to getGlobalConfig in request class, marshaller and response type; only
   * GetUpdateLinkActivityUnmarshaller differs, and that difference is what selects the operation.
   */
  @Override
  public GetUpdateStringResponse getUpdateLink(final DapiRequest dapiRequest)
      throws NativeException, CoralException {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    return (GetUpdateStringResponse) invoke(dapiRequest, marshller,
        new GetUpdateLinkActivityUnmarshaller(gson), null);

  }

  @Override
  public void getUpdateLinkAsync(final DapiRequest dapiRequest, final ResultHandler handler) {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    // As with getUpdateLink, the unmarshaller is the only part that separates this call from
    // getGlobalConfigAsync.
    invokeAsync(dapiRequest, marshller, new GetUpdateLinkActivityUnmarshaller(gson), handler);
  }

  /**
   * Uses a dedicated HeartbeatRequest but returns the general DapiResponse, which six other
   * operations also return.
   */
  @Override
  public DapiResponse heartbeat(final HeartbeatRequest heartbeatRequest)
      throws NativeException, CoralException {

    Marshaller<HeartbeatRequest> marshller = new HeartbeatRequestMarshaller(gson);
    // A DapiResponse carries no operation-specific type, so the compiler cannot catch a heartbeat
    // call paired with another DapiResponse-producing unmarshaller.
    return (DapiResponse) invoke(heartbeatRequest, marshller,
        new HeartbeatActivityUnmarshaller(gson), null);

  }

  @Override
  public void heartbeatAsync(final HeartbeatRequest heartbeatRequest, final ResultHandler handler) {

    Marshaller<HeartbeatRequest> marshller = new HeartbeatRequestMarshaller(gson);
    // Same HeartbeatRequestMarshaller and HeartbeatActivityUnmarshaller pair as the blocking
    // heartbeat.
    invokeAsync(heartbeatRequest, marshller, new HeartbeatActivityUnmarshaller(gson), handler);
  }

  /**
   * Shares TwilioCallbackRequest, TwilioCallbackRequestMarshaller and TwilioCallbackResponse with
   * processTwilioVoiceCallback; the SMS unmarshaller is the only difference between them.
   */
  @Override
  public TwilioCallbackResponse processTwilioSMSCallback(
      final TwilioCallbackRequest twilioCallbackRequest) throws NativeException, CoralException {

    Marshaller<TwilioCallbackRequest> marshller = new TwilioCallbackRequestMarshaller(gson);
    // Because the voice unmarshaller produces the same response type, swapping the two would still
    // pass the cast; check the unmarshaller class by name when editing.
    return (TwilioCallbackResponse) invoke(twilioCallbackRequest, marshller,
        new ProcessTwilioSMSCallbackActivityUnmarshaller(gson), null);

  }

  @Override
  public void processTwilioSMSCallbackAsync(final TwilioCallbackRequest twilioCallbackRequest,
      final ResultHandler handler) {

    Marshaller<TwilioCallbackRequest> marshller = new TwilioCallbackRequestMarshaller(gson);
    // Uses the SMS unmarshaller; the voice variant below differs only in this argument.
    invokeAsync(twilioCallbackRequest, marshller,
        new ProcessTwilioSMSCallbackActivityUnmarshaller(gson), handler);
  }

  /**
   * Same request class and marshaller as the SMS callback, with
   * ProcessTwilioVoiceCallbackActivityUnmarshaller selecting the voice operation.
   */
  @Override
  public TwilioCallbackResponse processTwilioVoiceCallback(
      final TwilioCallbackRequest twilioCallbackRequest) throws NativeException, CoralException {

    Marshaller<TwilioCallbackRequest> marshller = new TwilioCallbackRequestMarshaller(gson);
    return (TwilioCallbackResponse) invoke(twilioCallbackRequest, marshller,
        new ProcessTwilioVoiceCallbackActivityUnmarshaller(gson), null);

  }

  @Override
  public void processTwilioVoiceCallbackAsync(final TwilioCallbackRequest twilioCallbackRequest,
      final ResultHandler handler) {

    Marshaller<TwilioCallbackRequest> marshller = new TwilioCallbackRequestMarshaller(gson);
    // Uses the same unmarshaller as the blocking voice callback above.
    invokeAsync(twilioCallbackRequest, marshller,
        new ProcessTwilioVoiceCallbackActivityUnmarshaller(gson), handler);
  }

  /**
   * Vendor callbacks have their own request and response types, separate from the Twilio pair.
   */
  @Override
  public VendorCallbackResponse processVendorCallback(
      final VendorCallbackRequest vendorCallbackRequest) throws NativeException, CoralException {

    Marshaller<VendorCallbackRequest> marshller = new VendorCallbackRequestMarshaller(gson);
    return (VendorCallbackResponse) invoke(vendorCallbackRequest, marshller,
        new ProcessVendorCallbackActivityUnmarshaller(gson), null);

  }

  @Override
  public void processVendorCallbackAsync(final VendorCallbackRequest vendorCallbackRequest,
      final ResultHandler handler) {

    Marshaller<VendorCallbackRequest> marshller = new VendorCallbackRequestMarshaller(gson);
    // Uses the same unmarshaller as processVendorCallback.
    invokeAsync(vendorCallbackRequest, marshller,
        new ProcessVendorCallbackActivityUnmarshaller(gson), handler);
  }

  /**
   * Returns DeviceSettingsResponse, while the matching write, updateDeviceSettings, returns only a
   * DapiResponse.
   */
  @Override
  public DeviceSettingsResponse pullDeviceSettings(
      final PullDeviceSettingsRequest pullDeviceSettingsRequest)
      throws NativeException, CoralException {

    Marshaller<PullDeviceSettingsRequest> marshller = new PullDeviceSettingsRequestMarshaller(gson);
    return (DeviceSettingsResponse) invoke(pullDeviceSettingsRequest, marshller,
        new PullDeviceSettingsActivityUnmarshaller(gson), null);

  }

  @Override
  public void pullDeviceSettingsAsync(final PullDeviceSettingsRequest pullDeviceSettingsRequest,
      final ResultHandler handler) {

    Marshaller<PullDeviceSettingsRequest> marshller = new PullDeviceSettingsRequestMarshaller(gson);
    // Same marshaller and unmarshaller pair as pullDeviceSettings.
    invokeAsync(pullDeviceSettingsRequest, marshller,
        new PullDeviceSettingsActivityUnmarshaller(gson), handler);
  }

  /**
   * Returns the Page model itself rather than a response wrapper, so the unmarshaller must yield a
   * Page instance for the cast below to succeed.
   */
  @Override
  public Page pullPage(final PullPageRequest pullPageRequest)
      throws NativeException, CoralException {

    Marshaller<PullPageRequest> marshller = new PullPageRequestMarshaller(gson);
    // The cast target Page is the only model class here whose name does not end in Response.
    return (Page) invoke(pullPageRequest, marshller, new PullPageActivityUnmarshaller(gson), null);

  }

  @Override
  public void pullPageAsync(final PullPageRequest pullPageRequest, final ResultHandler handler) {

    Marshaller<PullPageRequest> marshller = new PullPageRequestMarshaller(gson);
    // Same PullPageRequestMarshaller and PullPageActivityUnmarshaller pair as pullPage.
    invokeAsync(pullPageRequest, marshller, new PullPageActivityUnmarshaller(gson), handler);
  }

  /**
   * Returns PagesResponse, the type pullUndeliveredPages also returns; the two differ in both
   * request class and unmarshaller.
   */
  @Override
  public PagesResponse pullPages(final PullPagesRequest pullPagesRequest)
      throws NativeException, CoralException {

    Marshaller<PullPagesRequest> marshller = new PullPagesRequestMarshaller(gson);
    return (PagesResponse) invoke(pullPagesRequest, marshller, new PullPagesActivityUnmarshaller(gson), null);

  }

  @Override
  public void pullPagesAsync(final PullPagesRequest pullPagesRequest, final ResultHandler handler) {

    Marshaller<PullPagesRequest> marshller = new PullPagesRequestMarshaller(gson);
    // Same pair as pullPages.
    invokeAsync(pullPagesRequest, marshller, new PullPagesActivityUnmarshaller(gson), handler);
  }

  /**
   * Fetches a ticket through its own request and response types; updateTicket below is the write
   * counterpart and returns only a DapiResponse.
   */
  @Override
  public TicketResponse pullTicket(final PullTicketRequest pullTicketRequest)
      throws NativeException, CoralException {

    Marshaller<PullTicketRequest> marshller = new PullTicketRequestMarshaller(gson);
    return (TicketResponse) invoke(pullTicketRequest, marshller, new PullTicketActivityUnmarshaller(gson), null);

  }

  @Override
  public void pullTicketAsync(final PullTicketRequest pullTicketRequest,
      final ResultHandler handler) {

    Marshaller<PullTicketRequest> marshller = new PullTicketRequestMarshaller(gson);
    // Same pair as pullTicket.
    invokeAsync(pullTicketRequest, marshller, new PullTicketActivityUnmarshaller(gson), handler);
  }

  /**
   * Needs no paging parameters: it sends a plain DapiRequest through DapiRequestMarshaller and
   * relies on PullUndeliveredPagesActivityUnmarshaller to select the operation and decode a
   * PagesResponse.
   */
  @Override
  public PagesResponse pullUndeliveredPages(final DapiRequest dapiRequest)
      throws NativeException, CoralException {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    return (PagesResponse) invoke(dapiRequest, marshller, new PullUndeliveredPagesActivityUnmarshaller(gson), null);

  }

  @Override
  public void pullUndeliveredPagesAsync(final DapiRequest dapiRequest,
      final ResultHandler handler) {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    // Same pair as pullUndeliveredPages, so the handler receives the same PagesResponse shape.
    invokeAsync(dapiRequest, marshller, new PullUndeliveredPagesActivityUnmarshaller(gson), handler);
  }

  /**
   * Takes RegInfo, whose marshaller is named RegInfoMarshaller rather than following the Request
   * suffix used elsewhere; look up an operation's marshaller by its model class name.
   */
  @Override
  public RegistrationResponse registerDevice(final RegInfo regInfo)
      throws NativeException, CoralException {

    Marshaller<RegInfo> marshller = new RegInfoMarshaller(gson);
    // The cast to RegistrationResponse depends on RegisterDeviceActivityUnmarshaller.
    return (RegistrationResponse) invoke(regInfo, marshller, new RegisterDeviceActivityUnmarshaller(gson), null);

  }

  @Override
  public void registerDeviceAsync(final RegInfo regInfo, final ResultHandler handler) {

    Marshaller<RegInfo> marshller = new RegInfoMarshaller(gson);
    // Same RegInfoMarshaller and RegisterDeviceActivityUnmarshaller pair as registerDevice.
    invokeAsync(regInfo, marshller, new RegisterDeviceActivityUnmarshaller(gson), handler);
  }

  /**
   * Has its own request and response types, with no sharing with other operations.
   */
  @Override
  public ReloadRuntimeConfigResponse reloadRuntimeConfig(
      final ReloadRuntimeConfigRequest reloadRuntimeConfigRequest) throws NativeException, CoralException {

    Marshaller<ReloadRuntimeConfigRequest> marshller = new ReloadRuntimeConfigRequestMarshaller(gson);
    return (ReloadRuntimeConfigResponse) invoke(reloadRuntimeConfigRequest, marshller,
        new ReloadRuntimeConfigActivityUnmarshaller(gson), null);

  }

  @Override
  public void reloadRuntimeConfigAsync(final ReloadRuntimeConfigRequest reloadRuntimeConfigRequest,
      final ResultHandler handler) {

    Marshaller<ReloadRuntimeConfigRequest> marshller = new ReloadRuntimeConfigRequestMarshaller(gson);
    // Same pair as reloadRuntimeConfig.
    invokeAsync(reloadRuntimeConfigRequest, marshller,
        new ReloadRuntimeConfigActivityUnmarshaller(gson), handler);
  }

  /**
   * Sends feedback through a dedicated request type but receives the general DapiResponse.
   */
  @Override
  public DapiResponse sendFeedback(final SendFeedbackRequest sendFeedbackRequest)
      throws NativeException, CoralException {

    Marshaller<SendFeedbackRequest> marshller = new SendFeedbackRequestMarshaller(gson);
    return (DapiResponse) invoke(sendFeedbackRequest, marshller, new SendFeedbackActivityUnmarshaller(gson), null);

  }

  @Override
  public void sendFeedbackAsync(final SendFeedbackRequest sendFeedbackRequest,
      final ResultHandler handler) {

    Marshaller<SendFeedbackRequest> marshller = new SendFeedbackRequestMarshaller(gson);
    // Same pair as sendFeedback.
    invokeAsync(sendFeedbackRequest, marshller, new SendFeedbackActivityUnmarshaller(gson), handler);
  }

  /**
   * Takes the Receipt model directly, marshalled by ReceiptMarshaller, and returns a DapiResponse.
   */
  @Override
  public DapiResponse sendReceipt(final Receipt receipt)
      throws NativeException, CoralException {

    Marshaller<Receipt> marshller = new ReceiptMarshaller(gson);
    return (DapiResponse) invoke(receipt, marshller, new SendReceiptActivityUnmarshaller(gson), null);

  }

  @Override
  public void sendReceiptAsync(final Receipt receipt, final ResultHandler handler) {

    Marshaller<Receipt> marshller = new ReceiptMarshaller(gson);
    // Same ReceiptMarshaller and SendReceiptActivityUnmarshaller pair as sendReceipt.
    invokeAsync(receipt, marshller, new SendReceiptActivityUnmarshaller(gson), handler);
  }

  /**
   * Has dedicated request and response types; the method body follows the same build, invoke and
   * cast sequence as every other blocking method.
   */
  @Override
  public TelecomGenericCallResponse telecomGenericCall(
      final TelecomGenericCallRequest telecomGenericCallRequest)
      throws NativeException, CoralException {

    Marshaller<TelecomGenericCallRequest> marshller = new TelecomGenericCallRequestMarshaller(gson);
    return (TelecomGenericCallResponse) invoke(telecomGenericCallRequest, marshller,
        new TelecomGenericCallActivityUnmarshaller(gson), null);

  }

  @Override
  public void telecomGenericCallAsync(final TelecomGenericCallRequest telecomGenericCallRequest,
      final ResultHandler handler) {

    Marshaller<TelecomGenericCallRequest> marshller = new TelecomGenericCallRequestMarshaller(gson);
    // Same pair as telecomGenericCall.
    invokeAsync(telecomGenericCallRequest, marshller,
        new TelecomGenericCallActivityUnmarshaller(gson), handler);
  }

  /**
   * Has its own request and response types, unlike triggerSynthTest, which uses the shared
   * DapiRequest and DapiResponse.
   */
  @Override
  public TriggerIDPConfigPushResponse triggerIDPConfigPush(
      final TriggerIDPConfigPushRequest triggerIDPConfigPushRequest)
      throws NativeException, CoralException {

    Marshaller<TriggerIDPConfigPushRequest> marshller = new TriggerIDPConfigPushRequestMarshaller(
        gson);
    return (TriggerIDPConfigPushResponse) invoke(triggerIDPConfigPushRequest, marshller,
        new TriggerIDPConfigPushActivityUnmarshaller(gson), null);

  }

  @Override
  public void triggerIDPConfigPushAsync(
      final TriggerIDPConfigPushRequest triggerIDPConfigPushRequest, final ResultHandler handler) {

    Marshaller<TriggerIDPConfigPushRequest> marshller = new TriggerIDPConfigPushRequestMarshaller(
        gson);
    // Same pair as triggerIDPConfigPush.
    invokeAsync(triggerIDPConfigPushRequest, marshller,
        new TriggerIDPConfigPushActivityUnmarshaller(gson), handler);
  }

  /**
   * The fourth operation on a plain DapiRequest, and the only one of those four to return
   * DapiResponse; TriggerSynthTestActivityUnmarshaller both selects the operation and supplies
   * that type.
   */
  @Override
  public DapiResponse triggerSynthTest(final DapiRequest dapiRequest)
      throws NativeException, CoralException {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    return (DapiResponse) invoke(dapiRequest, marshller, new TriggerSynthTestActivityUnmarshaller(gson), null);

  }

  @Override
  public void triggerSynthTestAsync(final DapiRequest dapiRequest, final ResultHandler handler) {

    Marshaller<DapiRequest> marshller = new DapiRequestMarshaller(gson);
    // Same DapiRequestMarshaller and TriggerSynthTestActivityUnmarshaller pair as
    // triggerSynthTest.
    invokeAsync(dapiRequest, marshller, new TriggerSynthTestActivityUnmarshaller(gson), handler);
  }

  /**
   * Writes settings with a dedicated request but returns only a DapiResponse, unlike
   * pullDeviceSettings, which returns the settings themselves.
   */
  @Override
  public DapiResponse updateDeviceSettings(
      final UpdateDeviceSettingsRequest updateDeviceSettingsRequest)
      throws NativeException, CoralException {

    Marshaller<UpdateDeviceSettingsRequest> marshller = new UpdateDeviceSettingsRequestMarshaller(
        gson);
    return (DapiResponse) invoke(updateDeviceSettingsRequest, marshller,
        new UpdateDeviceSettingsActivityUnmarshaller(gson), null);

  }

  @Override
  public void updateDeviceSettingsAsync(
      final UpdateDeviceSettingsRequest updateDeviceSettingsRequest, final ResultHandler handler) {

    Marshaller<UpdateDeviceSettingsRequest> marshller = new UpdateDeviceSettingsRequestMarshaller(
        gson);
    // Same pair as updateDeviceSettings.
    invokeAsync(updateDeviceSettingsRequest, marshller,
        new UpdateDeviceSettingsActivityUnmarshaller(gson), handler);
  }

  /**
   * Updates a ticket and returns the general DapiResponse instead of the TicketResponse that
   * pullTicket yields.
   */
  @Override
  public DapiResponse updateTicket(final UpdateTicketRequest updateTicketRequest)
      throws NativeException, CoralException {

    Marshaller<UpdateTicketRequest> marshller = new UpdateTicketRequestMarshaller(gson);
    return (DapiResponse) invoke(updateTicketRequest, marshller, new UpdateTicketActivityUnmarshaller(gson), null);

  }

  @Override
  public void updateTicketAsync(final UpdateTicketRequest updateTicketRequest,
      final ResultHandler handler) {

    Marshaller<UpdateTicketRequest> marshller = new UpdateTicketRequestMarshaller(gson);
    // Same pair as updateTicket.
    invokeAsync(updateTicketRequest, marshller, new UpdateTicketActivityUnmarshaller(gson), handler);
  }

  /**
   * Has its own request and response types; the cast to WipeDeviceResponse depends on
   * WipeDeviceActivityUnmarshaller.
   */
  @Override
  public WipeDeviceResponse wipeDevice(final WipeDeviceRequest wipeDeviceRequest)
      throws NativeException, CoralException {

    Marshaller<WipeDeviceRequest> marshller = new WipeDeviceRequestMarshaller(gson);
    return (WipeDeviceResponse) invoke(wipeDeviceRequest, marshller, new WipeDeviceActivityUnmarshaller(gson), null);

  }

  @Override
  public void wipeDeviceAsync(final WipeDeviceRequest wipeDeviceRequest,
      final ResultHandler handler) {

    Marshaller<WipeDeviceRequest> marshller = new WipeDeviceRequestMarshaller(gson);
    // Same pair as wipeDevice; as with every callback method here, the outcome arrives only
    // through the handler.
    invokeAsync(wipeDeviceRequest, marshller, new WipeDeviceActivityUnmarshaller(gson), handler);
  }

}
