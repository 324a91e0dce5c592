/*
 * Checks the user profile endpoint: getUserTest asks for the profile with spaces included and
 * expects a non-null response with no errors. The delete test is empty and disabled.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.model.ProfileResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.Objects;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;

import tests.utils.CompleteableFutureTestWrapper;

public class UserApiTest implements CompleteableFutureTestWrapper {


    @Test
    @Disabled
    public void deleteUserTest() throws ApiException {
    }

    @Test
    public void getUserTest() throws Exception {
        // The class has no constructor or setup method, so the factory is initialised inside the
        // test before the client is read.
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        UserApiWs api = ApiClientFactoryUtil.factory.getUserApi();
        Boolean includeSpaces = true;

        ProfileResponse response = $(api.getUser(includeSpaces));

        Assertions.assertTrue( Objects.nonNull(response));
        Assertions.assertTrue(response.getErrors().isEmpty(),"Should have no errors");
    }
}
