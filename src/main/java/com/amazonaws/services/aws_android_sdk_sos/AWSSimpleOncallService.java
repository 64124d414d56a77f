/*
 * Declares the synchronous client contract for the on-call service: each remote operation takes
 * one model request object and returns its own result type, while a few members configure or end
 * the client. Operations are declared to throw AmazonClientException and AmazonServiceException.
 * By the SDK convention, the first covers failures on the client side, such as no reachable
 * endpoint or an unreadable response, and the second covers an error response from the service.
 * Callers set the endpoint or region first, issue operations, may read cached response metadata
 * for a request already sent, and call shutdown last.
 */
package com.amazonaws.services.aws_android_sdk_sos;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.ResponseMetadata;
import com.amazonaws.regions.Region;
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

/**
 * Members are declared in alphabetical order, so getCachedResponseMetadata, setEndpoint, setRegion
 * and shutdown sit among the operations rather than in a group of their own.
 */
public interface AWSSimpleOncallService {
    /**
     * The request for this operation carries arn, engagementArn, deviceArn, acceptCode and
     * receiptType, all as strings; a ReceiptType enum value is stored in its toString form.
     */
    AcceptPageResult acceptPage(AcceptPageRequest acceptPageRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * The request for this operation carries arn, an Integer versionNumber and activationCode; any
     * of them may be left null, since the request type itself checks nothing.
     */
    ActivateDeviceResult activateDevice(ActivateDeviceRequest activateDeviceRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * Each create, delete, describe, list and update operation has its own request and result
     * pair, so adding a field to one operation's input does not change another's signature.
     */
    CreateContactResult createContact(CreateContactRequest createContactRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * The Internal variant has request and result types separate from those of createContact, so a
     * change to one type does not affect the other's signature.
     */
    CreateContactInternalResult createContactInternal(CreateContactInternalRequest createContactInternalRequest)
            throws AmazonClientException, AmazonServiceException;

    CreateDeviceResult createDevice(CreateDeviceRequest createDeviceRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * AcceptPageRequest carries an engagementArn, so on the request side a page acceptance refers
     * to an engagement from these operations.
     */
    CreateEngagementResult createEngagement(CreateEngagementRequest createEngagementRequest)
            throws AmazonClientException, AmazonServiceException;

    CreatePlanResult createPlan(CreatePlanRequest createPlanRequest)
            throws AmazonClientException, AmazonServiceException;

    CreateTenantResult createTenant(CreateTenantRequest createTenantRequest)
            throws AmazonClientException, AmazonServiceException;

    DeleteContactResult deleteContact(DeleteContactRequest deleteContactRequest)
            throws AmazonClientException, AmazonServiceException;

    DeleteDeviceResult deleteDevice(DeleteDeviceRequest deleteDeviceRequest)
            throws AmazonClientException, AmazonServiceException;

    DeletePlanResult deletePlan(DeletePlanRequest deletePlanRequest)
            throws AmazonClientException, AmazonServiceException;

    DeleteTenantResult deleteTenant(DeleteTenantRequest deleteTenantRequest)
            throws AmazonClientException, AmazonServiceException;

    DescribeContactResult describeContact(DescribeContactRequest describeContactRequest)
            throws AmazonClientException, AmazonServiceException;

    DescribeDeviceResult describeDevice(DescribeDeviceRequest describeDeviceRequest)
            throws AmazonClientException, AmazonServiceException;

    DescribeDeviceInternalResult describeDeviceInternal(DescribeDeviceInternalRequest describeDeviceInternalRequest)
            throws AmazonClientException, AmazonServiceException;

    DescribeEngagementResult describeEngagement(DescribeEngagementRequest describeEngagementRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * Pages are read through describePage and listPages and answered through acceptPage.
     */
    DescribePageResult describePage(DescribePageRequest describePageRequest)
            throws AmazonClientException, AmazonServiceException;

    DescribePlanResult describePlan(DescribePlanRequest describePlanRequest)
            throws AmazonClientException, AmazonServiceException;

    DescribeTenantResult describeTenant(DescribeTenantRequest describeTenantRequest)
            throws AmazonClientException, AmazonServiceException;

    GenerateTimelineResult generateTimeline(GenerateTimelineRequest generateTimelineRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * Unlike the operations, this declares no exceptions; under SDK convention it returns
     * diagnostic metadata, such as the request ID, kept from an earlier call made with the same
     * request object, or null once that entry is no longer cached.
     */
    ResponseMetadata getCachedResponseMetadata(AmazonWebServiceRequest amazonWebServiceRequest);

    ListContactsResult listContacts(ListContactsRequest listContactsRequest)
            throws AmazonClientException, AmazonServiceException;

    ListDevicesResult listDevices(ListDevicesRequest listDevicesRequest)
            throws AmazonClientException, AmazonServiceException;

    ListEngagementsResult listEngagements(ListEngagementsRequest listEngagementsRequest)
            throws AmazonClientException, AmazonServiceException;

    ListPagesResult listPages(ListPagesRequest listPagesRequest)
            throws AmazonClientException, AmazonServiceException;

    ListPlansResult listPlans(ListPlansRequest listPlansRequest)
            throws AmazonClientException, AmazonServiceException;

    ListTenantsResult listTenants(ListTenantsRequest listTenantsRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * Takes its own request type rather than an ActivateDeviceRequest, which is where the
     * activationCode for activateDevice is carried.
     */
    ResetDeviceActivationCodeResult resetDeviceActivationCode(ResetDeviceActivationCodeRequest resetDeviceActivationCodeRequest)
            throws AmazonClientException, AmazonServiceException;

    SendDeviceCommandResult sendDeviceCommand(SendDeviceCommandRequest sendDeviceCommandRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * Takes a host name or URL for the service; the declared IllegalArgumentException signals a
     * value that cannot be turned into an endpoint. Under SDK convention, change the endpoint
     * before issuing requests, not while others are in flight.
     */
    void setEndpoint(String str) throws IllegalArgumentException;

    /**
     * Alternative to setEndpoint that derives the endpoint from a Region object; the declared
     * IllegalArgumentException covers a region the client cannot use.
     */
    void setRegion(Region region) throws IllegalArgumentException;

    /**
     * Ends the client; under SDK convention it releases resources such as open connections, so
     * issue no operations through this instance afterwards.
     */
    void shutdown();

    StopEngagementResult stopEngagement(StopEngagementRequest stopEngagementRequest)
            throws AmazonClientException, AmazonServiceException;

    UpdateContactResult updateContact(UpdateContactRequest updateContactRequest)
            throws AmazonClientException, AmazonServiceException;

    UpdateDeviceResult updateDevice(UpdateDeviceRequest updateDeviceRequest)
            throws AmazonClientException, AmazonServiceException;

    /**
     * Device settings have an update operation of their own, distinct from updateDevice, each with
     * its own request and result pair.
     */
    UpdateDeviceSettingsResult updateDeviceSettings(UpdateDeviceSettingsRequest updateDeviceSettingsRequest)
            throws AmazonClientException, AmazonServiceException;

    UpdatePlanResult updatePlan(UpdatePlanRequest updatePlanRequest)
            throws AmazonClientException, AmazonServiceException;
}
