/*
 * Exercises the spaces client of the admin SDK against a live server, in the order set by the
 * @Order values: create a space, list and look up spaces, send create requests the server should
 * reject, delete a space, then send bad deletes and updates. One test instance serves every
 * method, so the names collected in spaceNamesToDelete survive until cleanUp runs once after the
 * last test. The lookup and delete tests get a name from LoadSpacesData using the prefix the first
 * create test uses, and pause for fixed intervals before calling the server. Each test judges the
 * server by the result and error lists in the response, not by exceptions.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadSpacesData;
import com.dalvenia.admin.sdk.model.CreateSpaceRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.SpaceResponse;
import com.dalvenia.admin.sdk.model.UpdateSpaceRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tests.utils.CompleteableFutureTestWrapper;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public class SpacesApiTest implements CompleteableFutureTestWrapper {
    /**
     * The spaces client, read from the factory once in the constructor and shared by every test.
     */
    private final SpacesApiWs api;
    /**
     * Queried by name prefix in the lookup and delete tests, and handed the collected names in
     * cleanUp.
     */
    private LoadSpacesData loadData;
    /**
     * Each test adds a name only after all its assertions pass, so a failed test leaves its name
     * out of cleanup.
     */
    private List<String> spaceNamesToDelete = new ArrayList<>();
    private static final Logger logger = LoggerFactory.getLogger(SpacesApiTest.class);

    /**
     * The factory must be initialised from the built config before getSpacesApi is read from its
     * static factory field. The client is captured into the final api field at that point.
     */
    public SpacesApiTest() throws Exception {
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        api = ApiClientFactoryUtil.factory.getSpacesApi();
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        loadData = new LoadSpacesData();
    }

    @AfterAll
    public void cleanUp() throws Exception {
        // Runs once after every test has finished. The five-second pause comes before the
        // deletion. An ApiException from the deletion is logged and swallowed so it does not fail
        // the class, while an interrupted sleep still propagates.
        try {
            Thread.sleep(5000);
            loadData.deleteTestData(spaceNamesToDelete);
        } catch (ApiException e) {
            logger.error("error", e);
        }
    }

    @Test
    @Order(1)
    public void createSpacesTest() throws ApiException {
        // The happy path: a Trial space named with the prefix tesew plus a number from 0 to 9999,
        // e.g. tesew4821. Later tests reuse this prefix.
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        space.setName("tesew" + new Random().nextInt(10000));

        // join() blocks until the future completes and rethrows any failure unchecked, wrapped in
        // a CompletionException.
        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // A successful create must come back as exactly one result with an empty error list. The
        // invalid-input tests below assert the mirror image of this.
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertEquals(0, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }


    @Test
    @Order(2)
    public void getListOfSpacesForUserTest() throws ApiException {
        // Passes limit 0 and skip 1. Only the absence of errors is checked, not how many spaces
        // come back.
        Integer limit = 0;
        Integer skip = 1;
        SpaceResponse response = $(api.getSpaceInfromation(limit, skip));
        Assertions.assertTrue(Objects.nonNull(response));
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
    }


    @Test
    @Order(3)
    public void getSpacesByNameTest() throws ApiException, InterruptedException {
        // Uses the same prefix as createSpacesTest, so it depends on LoadSpacesData finding a
        // space under it. The ten-second pause falls between the lookup and the query.
        String spaceName = loadData.getSpaceName("tesew");
        Thread.sleep(10000);
        Integer limit = 1;
        Integer skip = 0;
        SpaceResponse response = $(api.getSpacesByName(spaceName, limit, skip));

        Assertions.assertNotNull(response);
        logger.info("Response: " + response.toString());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // limit is 1, so exactly one matching space must come back.
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        // The name that was looked up is queued for cleanUp as well.
        spaceNamesToDelete.add(spaceName);
    }

    /**
     * Creates a space with a name that contains special characters
     * Asserts the response contains one error and no results
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(4)
    public void createSpaceNameContainsAllowedCharactersReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        space.setName("*&^%$#" + new Random().nextInt(10000));

        // Unlike the tests that call join(), this one passes the future to the $ method of
        // CompleteableFutureTestWrapper.
        ModelApiResponse response = $(api.createSpace(List.of(space)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        // Reached only when the server returned no result, yet the name is still queued for
        // cleanUp.
        spaceNamesToDelete.add(space.getName());
    }

    /**
     * Creates a space without specifying a name
     * Asserts the response contains one error and no results
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(5)
    public void createSpaceSpaceNameIsNotSetReturnErrorTest() throws ApiException, InterruptedException {
        // setName is never called, so the request carries whatever the model holds for an unset
        // name.
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");

        ModelApiResponse response = $(api.createSpace(List.of(space)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        // Queues the unset name value just as it is.
        spaceNamesToDelete.add(space.getName());
    }

    /**
     * Creates a space whose name exceeds the maximum character limit
     * Asserts the response contains one error and no results
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(5)
    public void createSpaceNameLengthNotValidReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // 35 q characters plus a suffix of one to four digits gives a name of 36 to 39 characters;
        // for example, a suffix of 7 gives 36. This test shares @Order 5 with the missing-name
        // test.
        space.setName("q".repeat(35) + new Random().nextInt(10000));

        ModelApiResponse response = $(api.createSpace(List.of(space)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    /**
     * Creates a space without specifying an account type
     * Asserts the response contains one error and no results
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(6)
    public void createSpaceAccountTypeNotSetReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        // Only the name is set here, so the one expected error comes from the missing account
        // type.
        space.setName("test-tm" + new Random().nextInt(10000));

        ModelApiResponse response = $(api.createSpace(List.of(space)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    /**
     * Creates a space specifying an account type parameter that has wrong value
     * Asserts the response contains one error and no results
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(7)
    public void createSpaceWrongAccountTypeReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        // The name is valid and only the account type carries an unknown value.
        space.setAccountType("Non-Existing Account Type");
        space.setName("test-tm" + new Random().nextInt(10000));

        ModelApiResponse response = $(api.createSpace(List.of(space)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    /**
     * Creates a space with an invalid parameter for master space name
     * Asserts the response contains one error and no results
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(8)
    public void createSpaceInvalidMasterSpaceReturnErrorTest() throws ApiException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // A fixed master space value that the test expects the server to reject. The account type
        // and name are valid, so the single expected error is tied to this field.
        space.setMasterSpace("anObk2cBGozaEWERtYY7");
        space.setName("tesew" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }


    @Test
    @Order(9)
    public void deleteSpacesTest() throws ApiException, InterruptedException {
        // Gets a name under the same prefix, then waits fifteen seconds before the delete call.
        String spaceName = loadData.getSpaceName("tesew");
        Thread.sleep(15000);
        ModelApiResponse response = $(api.deleteSpaces(spaceName));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Success is judged by the meta result count being 1, not by the size of the results list.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Should contain deleted entity");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    @Test
    @Order(10)
    public void createSpaceNameContainsUnderscoreReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // The same pattern as the other invalid-name tests: one forbidden character inside an
        // otherwise valid name, with exactly one error expected.
        space.setName("test_name" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(11)
    public void createSpaceNameContainsDollarSignErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // Here the dollar sign is a literal character inside the name string.
        space.setName("test$name" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(12)
    public void createSpaceNameContainsSpaceReturnErrorTest() throws ApiException, InterruptedException {

        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        space.setName("test name" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        // From here on, the invalid-name tests accept any number of errors above zero instead of
        // exactly one.
        Assertions.assertTrue(response.getErrors().size()>0 );
        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(13)
    public void createSpaceNameContainsOneSpecialCharacterReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // The name holds a single @ between letters.
        space.setName("test@name" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertTrue(response.getErrors().size()>0 );
        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(14)
    public void createSpaceWithHyphenTest() throws ApiException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // The counterpart to the invalid-character tests: with a hyphen, e.g. test-name512, the
        // create must succeed with one result and no errors.
        space.setName("test-name" + new Random().nextInt(10000));
        ModelApiResponse response =  api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertEquals(0, response.getErrors().size());
        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(15)
    public void createSpaceStartingWithNumericReturnErrorTest() throws ApiException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // Here the digits lead the name, unlike the random suffix that trails the other names.
        space.setName("123test" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertTrue(response.getErrors().size()>0 );
        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(16)
    public void createSpaceNameContainsAmpersandReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // The name holds a single ampersand between letters.
        space.setName("test&name" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertTrue(response.getErrors().size()>0 );
        spaceNamesToDelete.add(space.getName());
    }




    @Test
    @Order(17)
    public void createSpaceNameContainsBracketsReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        // An empty pair of parentheses sits between the two halves of the name.
        space.setName("test()name" + new Random().nextInt(10000));

        ModelApiResponse response = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertTrue(response.getErrors().size()>0 );
        spaceNamesToDelete.add(space.getName());
    }


    /**
     * Deletes a space that is in use as a master space
     * Asserts the response contains one error
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(18)
    public void deleteSpaceInUseAsMasterSpaceUseReturnErrorTest() throws ApiException, InterruptedException {
        // A fixed name that this class never creates. The test relies on the server already
        // holding that space as a master space. The fifteen-second pause comes before the call.
        String spaceName = "myspace5";
        Thread.sleep(15000);
        ModelApiResponse response = $(api.deleteSpaces(spaceName));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should not be empty");
    }

    /**
     * Deletes a space with a name that does not exist
     * Asserts the response contains errors
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(19)
    public void deleteSpaceWithNonExistingSpaceNameReturnErrorTest() throws ApiException, InterruptedException {
        // A literal name that none of these tests creates.
        ModelApiResponse response = $(api.deleteSpaces("doesNotExist"));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().size() > 0, "Errors should not be empty");
    }

    /**
     * Deletes a space with a name that contains a space character
     * Asserts the response contains errors
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(20)
    public void deleteSpaceWithSpacesOnSpaceNameReturnErrorTest() throws ApiException, InterruptedException {
        // The same fixed name as the master-space test, but with a space inserted.
        ModelApiResponse response = $(api.deleteSpaces("myspace 5"));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().size() > 0, "Errors should not be empty");
    }

    @Test
    @Disabled
    public void updateSpacesTest() throws ApiException {
        // Sends an empty update body and asserts nothing.
        UpdateSpaceRequest body = new UpdateSpaceRequest();
        ModelApiResponse response = $(api.updateSpace(body));
    }

    /**
     * The space is created first, and the update request names it with an account type that does
     * not exist. The test expects exactly one error back.
     */
    @Test
    @Order(7)
    public void updateSpaceWrongAccountTypeReturnErrorTest() throws ApiException, InterruptedException {
        // Shares @Order 7 with the other update tests and the wrong-account-type create test. The
        // create response is checked only for non-null, so the update still runs if the create
        // reported errors.
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        space.setName("test-" + new Random().nextInt(10000));

        ModelApiResponse createResponse = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(createResponse);

        UpdateSpaceRequest updateSpaceRequest = new UpdateSpaceRequest();
        updateSpaceRequest.setName(space.getName());
        updateSpaceRequest.setAccountType("Non-Existing Account Type");
        ModelApiResponse response = api.updateSpace(updateSpaceRequest).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Zero results together with exactly one error means the update was refused.
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(7)
    public void updateSpaceInvalidMasterSpaceReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        space.setName("test-" + new Random().nextInt(10000));

        ModelApiResponse createResponse = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(createResponse);

        UpdateSpaceRequest updateSpaceRequest = new UpdateSpaceRequest();
        updateSpaceRequest.setName(space.getName());
        // Only the name and the master space are set on the update.
        updateSpaceRequest.setMasterSpace("InvalidMasterSpace");
        ModelApiResponse response = api.updateSpace(updateSpaceRequest).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        spaceNamesToDelete.add(space.getName());
    }

    @Test
    @Order(7)
    public void updateSpaceInvalidUnitOfMeasureReturnErrorTest() throws ApiException, InterruptedException {
        CreateSpaceRequest space = new CreateSpaceRequest();
        space.setAccountType("Trial");
        space.setName("test-" + new Random().nextInt(10000));

        ModelApiResponse createResponse = api.createSpace(List.of(space)).join();

        Assertions.assertNotNull(createResponse);

        UpdateSpaceRequest updateSpaceRequest = new UpdateSpaceRequest();
        // The update body is sent with no fields set, not even the name of the space just created,
        // and exactly one error is expected.
        ModelApiResponse response = api.updateSpace(updateSpaceRequest).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Should not contain created entity");
        Assertions.assertEquals(1, response.getErrors().size());

        // The space created at the start is queued for cleanUp by name.
        spaceNamesToDelete.add(space.getName());
    }

}
