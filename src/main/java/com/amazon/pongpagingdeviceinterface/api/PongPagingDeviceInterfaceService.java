/*
 * Declares the client contract for the paging device service, where each remote operation appears
 * as a pair: a blocking method that returns a typed response or throws NativeException or
 * CoralException, and an Async form that returns void and takes a ResultHandler for its outcome.
 * Inputs and outputs are plain get/set holders such as TriggerIDPConfigPushRequest, whose equals
 * compares every field after an instanceof check and whose hashCode mixes a class-name hash with
 * those fields. Several operations share types: DapiRequest feeds getGlobalConfig, getUpdateLink,
 * pullUndeliveredPages and triggerSynthTest. DapiResponse is returned by seven calls, and the
 * Twilio SMS and voice callbacks share one request and response pair. No call order is imposed by
 * the interface itself.
 */
package com.amazon.pongpagingdeviceinterface.api;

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

/**
 * Holds 25 operations and so 50 methods, listed alphabetically, each synchronous method directly
 * followed by its Async twin taking the same input type. An implementer must supply both forms of
 * every operation, and adding an operation means adding both. The Async methods declare no checked
 * exceptions, so NativeException and CoralException cannot propagate from them as checked
 * exceptions, while callers of the synchronous forms must handle or declare both. The same input
 * can produce different outputs by operation: a DapiRequest yields a GetUpdateStringResponse from
 * getUpdateLink but a PagesResponse from pullUndeliveredPages.
 */
public interface PongPagingDeviceInterfaceService {

    /** Synchronous ackPendingOpts call. */
    DapiResponse ackPendingOpts(AckPendingOptsRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous ackPendingOpts call. */
    public void ackPendingOptsAsync(AckPendingOptsRequest input,
            ResultHandler resultHandler);

    /** Synchronous deleteAnonymousSNSEndpoint call. */
    DeleteAnonymousSNSEndpointResponse deleteAnonymousSNSEndpoint(DeleteAnonymousSNSEndpointRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous deleteAnonymousSNSEndpoint call. */
    public void deleteAnonymousSNSEndpointAsync(DeleteAnonymousSNSEndpointRequest input,
            ResultHandler resultHandler);

    /** Synchronous downloadPong call. */
    DownloadResponse downloadPong(DownloadRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous downloadPong call. */
    public void downloadPongAsync(DownloadRequest input,
            ResultHandler resultHandler);

    /** Synchronous getGlobalConfig call. */
    GetUpdateStringResponse getGlobalConfig(DapiRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous getGlobalConfig call. */
    public void getGlobalConfigAsync(DapiRequest input,
            ResultHandler resultHandler);

    /** Synchronous getLegacyDevice call. */
    GetLegacyDeviceResponse getLegacyDevice(GetLegacyDeviceRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous getLegacyDevice call. */
    public void getLegacyDeviceAsync(GetLegacyDeviceRequest input,
            ResultHandler resultHandler);

    /** Synchronous getUpdateLink call. */
    GetUpdateStringResponse getUpdateLink(DapiRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous getUpdateLink call. */
    public void getUpdateLinkAsync(DapiRequest input,
            ResultHandler resultHandler);

    /** Synchronous heartbeat call. */
    DapiResponse heartbeat(HeartbeatRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous heartbeat call. */
    public void heartbeatAsync(HeartbeatRequest input,
            ResultHandler resultHandler);

    /** Synchronous processTwilioSMSCallback call. */
    TwilioCallbackResponse processTwilioSMSCallback(TwilioCallbackRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous processTwilioSMSCallback call. */
    public void processTwilioSMSCallbackAsync(TwilioCallbackRequest input,
            ResultHandler resultHandler);

    /** Synchronous processTwilioVoiceCallback call. */
    TwilioCallbackResponse processTwilioVoiceCallback(TwilioCallbackRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous processTwilioVoiceCallback call. */
    public void processTwilioVoiceCallbackAsync(TwilioCallbackRequest input,
            ResultHandler resultHandler);

    /** Synchronous processVendorCallback call. */
    VendorCallbackResponse processVendorCallback(VendorCallbackRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous processVendorCallback call. */
    public void processVendorCallbackAsync(VendorCallbackRequest input,
            ResultHandler resultHandler);

    /** Synchronous pullDeviceSettings call. */
    DeviceSettingsResponse pullDeviceSettings(PullDeviceSettingsRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous pullDeviceSettings call. */
    public void pullDeviceSettingsAsync(PullDeviceSettingsRequest input,
            ResultHandler resultHandler);

    /** Synchronous pullPage call. */
    Page pullPage(PullPageRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous pullPage call. */
    public void pullPageAsync(PullPageRequest input,
            ResultHandler resultHandler);

    /** Synchronous pullPages call. */
    PagesResponse pullPages(PullPagesRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous pullPages call. */
    public void pullPagesAsync(PullPagesRequest input,
            ResultHandler resultHandler);

    /** Synchronous pullTicket call. */
    TicketResponse pullTicket(PullTicketRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous pullTicket call. */
    public void pullTicketAsync(PullTicketRequest input,
            ResultHandler resultHandler);

    /** Synchronous pullUndeliveredPages call. */
    PagesResponse pullUndeliveredPages(DapiRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous pullUndeliveredPages call. */
    public void pullUndeliveredPagesAsync(DapiRequest input,
            ResultHandler resultHandler);

    /** Synchronous registerDevice call. */
    RegistrationResponse registerDevice(RegInfo input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous registerDevice call. */
    public void registerDeviceAsync(RegInfo input,
            ResultHandler resultHandler);

    /** Synchronous reloadRuntimeConfig call. */
    ReloadRuntimeConfigResponse reloadRuntimeConfig(ReloadRuntimeConfigRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous reloadRuntimeConfig call. */
    public void reloadRuntimeConfigAsync(ReloadRuntimeConfigRequest input,
            ResultHandler resultHandler);

    /** Synchronous sendFeedback call. */
    DapiResponse sendFeedback(SendFeedbackRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous sendFeedback call. */
    public void sendFeedbackAsync(SendFeedbackRequest input,
            ResultHandler resultHandler);

    /** Synchronous sendReceipt call. */
    DapiResponse sendReceipt(Receipt input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous sendReceipt call. */
    public void sendReceiptAsync(Receipt input,
            ResultHandler resultHandler);

    /** Synchronous telecomGenericCall call. */
    TelecomGenericCallResponse telecomGenericCall(TelecomGenericCallRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous telecomGenericCall call. */
    public void telecomGenericCallAsync(TelecomGenericCallRequest input,
            ResultHandler resultHandler);

    /** Synchronous triggerIDPConfigPush call. */
    TriggerIDPConfigPushResponse triggerIDPConfigPush(TriggerIDPConfigPushRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous triggerIDPConfigPush call. */
    public void triggerIDPConfigPushAsync(TriggerIDPConfigPushRequest input,
            ResultHandler resultHandler);

    /** Synchronous triggerSynthTest call. */
    DapiResponse triggerSynthTest(DapiRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous triggerSynthTest call. */
    public void triggerSynthTestAsync(DapiRequest input,
            ResultHandler resultHandler);

    /** Synchronous updateDeviceSettings call. */
    DapiResponse updateDeviceSettings(UpdateDeviceSettingsRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous updateDeviceSettings call. */
    public void updateDeviceSettingsAsync(UpdateDeviceSettingsRequest input,
            ResultHandler resultHandler);

    /** Synchronous updateTicket call. */
    DapiResponse updateTicket(UpdateTicketRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous updateTicket call. */
    public void updateTicketAsync(UpdateTicketRequest input,
            ResultHandler resultHandler);

    /** Synchronous wipeDevice call. */
    WipeDeviceResponse wipeDevice(WipeDeviceRequest input) 
        throws NativeException, 
            CoralException;

    /** Asynchronous wipeDevice call. */
    public void wipeDeviceAsync(WipeDeviceRequest input,
            ResultHandler resultHandler);
}
