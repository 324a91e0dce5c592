/*
 * The whole class is disabled. Its one test initialises the client factory and requests the user
 * profile with includeSpaces set to null, then makes no assertions on the response.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.model.ProfileResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;

import tests.utils.CompleteableFutureTestWrapper;

@Disabled
public class UsersApiTest implements CompleteableFutureTestWrapper {




    @Test
    public void getUserForSpaceTest() throws Exception {

        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        UserApiWs api = ApiClientFactoryUtil.factory.getUserApi();
        Boolean includeSpaces = null;
        ProfileResponse response = $(api.getUser(includeSpaces));

    }

}
