/*
 * Retrofit declaration of the backend endpoints; ServerManager creates the implementation, so each
 * method returns an unexecuted Call that goes through the shared OkHttp client and its
 * interceptor. Every response is typed as ServerResponse wrapping the payload, and endpoints whose
 * payload the client does not model use Object. The parameterless calls use GET or DELETE,
 * fetchApps passes query parameters, and every other call POSTs a JSON body serialised by Moshi.
 * Some endpoints pin an Accept-Version header fixed in the annotation.
 */
package com.eldevo.app.managers;

import com.eldevo.app.data.CallFounderStatus;
import com.eldevo.app.data.Challenge;
import com.eldevo.app.data.HDYHOptionsFromServer;
import com.eldevo.app.data.JobOptionsFromServer;
import com.eldevo.app.data.JoinGroupByCodeResponse;
import com.eldevo.app.data.SavedApp;
import com.eldevo.app.data.StripeBillingPortalSession;
import com.eldevo.app.data.User;
import com.eldevo.app.data.serverbody.ActivateGroupParamsBody;
import com.eldevo.app.data.serverbody.AddEmailForUserParamsBody;
import com.eldevo.app.data.serverbody.BudgetModifiedParamsBody;
import com.eldevo.app.data.serverbody.CreateAppParamsBody;
import com.eldevo.app.data.serverbody.CreateGroupParamsBody;
import com.eldevo.app.data.serverbody.DeleteAppParamsBody;
import com.eldevo.app.data.serverbody.InterventionOccurredParamsBody;
import com.eldevo.app.data.serverbody.InterventionSettingModifiedParamsBody;
import com.eldevo.app.data.serverbody.JoinGroupByCodeParamsBody;
import com.eldevo.app.data.serverbody.LeaveGroupParamsBody;
import com.eldevo.app.data.serverbody.RegisterHeartbeatParamsBody;
import com.eldevo.app.data.serverbody.SessionLengthsModifiedParamsBody;
import com.eldevo.app.data.serverbody.SessionStartedParamsBody;
import com.eldevo.app.data.serverbody.UpdateDisplayNameParamsBody;
import com.eldevo.app.data.serverbody.UpdateFCMRegistrationTokenParamsBody;
import com.eldevo.app.data.serverbody.UpdateOnboardingParamsBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment the base URL carries.
 */
public interface ServerService {
    // GET /getUser
    @Headers({ "Accept-Version: 1.4.2" })
    @GET("/getUser")
    Call<ServerResponse<User>> getUser();

    // GET /getChallenges
    @Headers({ "Accept-Version: 1.4.5" })
    @GET("/getChallenges")
    Call<ServerResponse<List<Challenge>>> getChallenges();

    // GET /fetchApps?userDay=X&deviceId=Y
    @GET("/fetchApps")
    Call<ServerResponse<List<SavedApp>>> fetchApps(
            @Query("userDay") int userDay,
            @Query("deviceId") String deviceId
    );

    // GET /getNewOnboardingHDYHOptions
    @GET("/getNewOnboardingHDYHOptions")
    Call<ServerResponse<HDYHOptionsFromServer>> getNewOnboardingHDYHOptions();

    // GET /getNewOnboardingJobOptions
    @GET("/getNewOnboardingJobOptions")
    Call<ServerResponse<JobOptionsFromServer>> getNewOnboardingJobOptions();

    // GET /createStripeBillingPortalSession
    @GET("/createStripeBillingPortalSession")
    Call<ServerResponse<StripeBillingPortalSession>> createStripeBillingPortalSession();

    // GET /getCallFounderStatus
    @GET("/getCallFounderStatus")
    Call<ServerResponse<CallFounderStatus>> getCallFounderStatus();

    // DELETE /deleteUser
    @DELETE("/deleteUser")
    Call<ServerResponse<Object>> deleteUser();

    // POST /joinGroupByCode
    @Headers({ "Accept-Version: 1.4.5" })
    @POST("/joinGroupByCode")
    Call<ServerResponse<JoinGroupByCodeResponse>> joinGroupByCode(@Body JoinGroupByCodeParamsBody body);

    /**
     * Each Accept-Version value is fixed per endpoint at compile time, so moving one endpoint to
     * another server contract means editing only its annotation.
     */
    @Headers({ "Accept-Version: 1.2.5" })
    @POST("/updateDisplayName")
    Call<ServerResponse<User>> updateDisplayName(@Body UpdateDisplayNameParamsBody body);

    /**
     * Like updateDisplayName and addEmailForUser, this POST answers with a User rather than an
     * empty payload.
     */
    @Headers({ "Accept-Version: 1.4.0" })
    @POST("/updateOnboardingParams")
    Call<ServerResponse<User>> updateOnboardingParams(@Body UpdateOnboardingParamsBody body);

    @Headers({ "Accept-Version: 1.4.2" })
    @POST("/addEmailForUser")
    Call<ServerResponse<User>> addEmailForUser(@Body AddEmailForUserParamsBody body);

    /**
     * From here to the end of the interface no endpoint sets an Accept-Version header.
     */
    @POST("/sessionStarted")
    Call<ServerResponse<User>> sessionStarted(@Body SessionStartedParamsBody body);

    /**
     * With Object as the payload type, Moshi reads whatever body arrives into maps, lists,
     * strings, numbers or booleans instead of a modelled class.
     */
    @POST("/registerHeartbeat")
    Call<ServerResponse<Object>> registerHeartbeat(@Body RegisterHeartbeatParamsBody body);

    @POST("/deleteApp")
    Call<ServerResponse<Object>> deleteApp(@Body DeleteAppParamsBody body);

    /**
     * Answers with a SavedApp, the same type fetchApps returns in a list.
     */
    @POST("/createApp")
    Call<ServerResponse<SavedApp>> createApp(@Body CreateAppParamsBody body);

    /**
     * createGroup, leaveGroup and activateGroup each answer with a Challenge, the type
     * getChallenges lists, whereas joinGroupByCode has its own response type.
     */
    @POST("/createGroup")
    Call<ServerResponse<Challenge>> createGroup(@Body CreateGroupParamsBody body);

    @POST("/leaveGroup")
    Call<ServerResponse<Challenge>> leaveGroup(@Body LeaveGroupParamsBody body);

    @POST("/activateGroup")
    Call<ServerResponse<Challenge>> activateGroup(@Body ActivateGroupParamsBody body);

    /**
     * Returns an Object payload, like every settings and event report below it.
     */
    @POST("/updateFCMRegistrationToken")
    Call<ServerResponse<Object>> updateFCMRegistrationToken(@Body UpdateFCMRegistrationTokenParamsBody body);

    @POST("/budgetModified")
    Call<ServerResponse<Object>> budgetModified(@Body BudgetModifiedParamsBody body);

    @POST("/sessionLengthsModified")
    Call<ServerResponse<Object>> sessionLengthsModified(@Body SessionLengthsModifiedParamsBody body);

    @POST("/interventionSettingModified")
    Call<ServerResponse<Object>> interventionSettingModified(@Body InterventionSettingModifiedParamsBody body);

    @POST("/interventionOccurred")
    Call<ServerResponse<Object>> interventionOccurred(@Body InterventionOccurredParamsBody body);
}
