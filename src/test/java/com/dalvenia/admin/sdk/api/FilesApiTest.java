/*
 * Runs create, read, query, update and delete calls on file objects through the admin SDK client.
 * Each test checks how the response splits the outcome between its results list and its errors
 * list. The constructor builds the client. setUp creates one repository, one tag and one custom
 * field, and every test files its objects into that repository. A single test instance holds the
 * delete lists, so ids gathered by every test are removed together in cleanUp after the last test.
 * Several steps sleep for a fixed time, so a read or delete comes a set delay after the write it
 * depends on.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadCustomFieldsData;
import com.dalvenia.admin.sdk.data.LoadFileObjectsData;
import com.dalvenia.admin.sdk.data.LoadMetadata;
import com.dalvenia.admin.sdk.data.LoadRepositoriesData;
import com.dalvenia.admin.sdk.data.LoadTagsData;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CreateFileObjectRequest;
import com.dalvenia.admin.sdk.model.CreateRepositoryRequest;
import com.dalvenia.admin.sdk.model.FileObject;
import com.dalvenia.admin.sdk.model.FileObjectsResponse;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.model.UpdateFileObjectRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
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
public class FilesApiTest implements CompleteableFutureTestWrapper {
    private static final Logger logger = LoggerFactory.getLogger(FilesApiTest.class);

    /**
     * Client for the file-object endpoints. It is read from the factory only after the constructor
     * has initialised that factory.
     */
    private final FileObjectsApiWs api;
    /**
     * Builds create requests for a repository and creates file objects in bulk. cleanUp also uses
     * it to delete every id in idsToDelete.
     */
    private final LoadFileObjectsData loadData;
    /**
     * Creates the single shared repository in setUp and deletes it in cleanUp.
     */
    private final LoadRepositoriesData loadRepositoriesData;
    /**
     * Supplies the tag key in setUp and deletes tags in cleanUp.
     */
    private final LoadTagsData loadTagsData;
    /**
     * Supplies the custom field key in setUp and deletes custom fields in cleanUp.
     */
    private final LoadCustomFieldsData loadCustomFieldsData;
    /**
     * Key returned by loadTagsData.getModel in setUp. The same string is recorded as a tag id to
     * delete and is attached to a file in createFilesWithTagsAndCustomFieldsReturnOkTest.
     */
    private String tagKey;
    /**
     * Key of the custom field created for file objects. It is used as a map key in
     * createFilesWithTagsAndCustomFieldsReturnOkTest.
     */
    private String customFieldKey;
    /**
     * Ids of file objects that tests create, gathered across all tests and deleted in one call
     * from cleanUp. Tests that expect creation to fail add nothing. The two delete tests remove
     * their own file and also add nothing.
     */
    private List<String> idsToDelete = new ArrayList<>();
    /**
     * Holds only the repository made in setUp, so cleanUp deletes exactly that one.
     */
    private List<String> repositoryIdsToDelete = new ArrayList<>();
    /**
     * Holds the tag key from setUp, which cleanUp deletes after the repository.
     */
    private final List<String> tagIdsToDelete = new ArrayList<>();
    /**
     * Passed into loadCustomFieldsData.getModel in setUp. cleanUp deletes whatever ids it holds by
     * then.
     */
    private final List<String> customFieldIdsToDelete = new ArrayList<>();

    /**
     * Id of the repository from setUp. Every create request targets it, unless a test overrides
     * repositoryId to check validation.
     */
    private String repositoryId;
    private String repositoryName;

    private String testImageName = "test-upload-image.png";
    private File imageFile = null;

    /**
     * Builds the client configuration and initialises the shared factory before anything reads
     * ApiClientFactoryUtil.factory. The four data helpers are created here so setUp, the tests and
     * cleanUp all use the same instances. Any exception from building the configuration
     * propagates, and no test in the class runs.
     */
    public FilesApiTest() throws Exception {
        // Must come before the next line, which reads the factory field that this call fills.
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        api = ApiClientFactoryUtil.factory.getFileObjectsApi();
        loadData = new LoadFileObjectsData();
        loadRepositoriesData = new LoadRepositoriesData();
        loadCustomFieldsData = new LoadCustomFieldsData();
        loadTagsData = new LoadTagsData();
    }

    /**
     * Creates the shared repository, a tag and a custom field that apply to file objects. Most
     * tests depend on repositoryId, and createFilesWithTagsAndCustomFieldsReturnOkTest depends on
     * tagKey and customFieldKey.
     */
    @BeforeAll
    public void setUp() {
        // The repository, tag and custom field are created in that order inside one try. A failure
        // at any step skips the steps after it and goes straight to the catch.
        try {
            // Creating single repository for all reposId which needs
            CreateRepositoryRequest createRequest = loadRepositoriesData.getCreateRequest();
            // The repository helper takes a list of create requests, so the single request is
            // wrapped before it is sent.
            List<CreateRepositoryRequest> createRequestAsList =
                    loadRepositoriesData.getCreateRequestAsList(createRequest);
            ModelApiResponse createResponse = loadRepositoriesData.createTestData(createRequestAsList);
            // One request was sent, so the response holds one result, and get(0) takes that
            // repository's id.
            repositoryId = createResponse.getResults().get(0).getId();
            // Recorded straight after creation. JUnit still runs @AfterAll when @BeforeAll throws,
            // so the repository is deleted even if the tag or custom field step fails.
            repositoryIdsToDelete.add(repositoryId);
            // A fixed 5000 ms pause, not a readiness check: setup continues after it whatever the
            // repository's state.
            Thread.sleep(5000);

            this.tagKey = loadTagsData.getModel();
            // The key from getModel goes straight into the tag delete list, so one string serves
            // as the tag's key on files and as its id for deletion.
            this.tagIdsToDelete.add(tagKey);
            // AppliesTo.FILEOBJECT makes the custom field apply to file objects. The delete list
            // is passed in, and the returned key is kept for the tags-and-custom-fields test.
            this.customFieldKey = loadCustomFieldsData.getModel(customFieldIdsToDelete, AppliesTo.FILEOBJECT);

        } catch (ApiException | InterruptedException e) {
            // A failed setup stops the class, so no test runs with a null repositoryId, tagKey or
            // customFieldKey.
            logger.error("error", e);
            // The caught exception is kept as the cause, so its stack trace appears in the failure
            // report.
            throw new IllegalStateException("Setup failed", e);
        }
    }

    /**
     * Deletes everything the run recorded: file objects first, then the repository, the tag and
     * the custom field. All four deletes share one try, so an ApiException from any of them skips
     * the deletes after it and is only logged, and the class does not fail. Exceptions of other
     * types are not caught here and propagate.
     */
    @AfterAll
    public void cleanUp() {
        try {
            // A fixed 5000 ms pause after the last test before the first delete, matching the
            // pauses the tests use between a write and a later call.
            Thread.sleep(5000);
            // Runs first, so the files in the repository are removed before the repository itself.
            loadData.deleteTestData(idsToDelete);
            loadRepositoriesData.deleteTestData(repositoryIdsToDelete);
            loadTagsData.deleteTestData(tagIdsToDelete);
            loadCustomFieldsData.deleteTestData(customFieldIdsToDelete);
        } catch (ApiException | InterruptedException e) {
            logger.error("error", e);
        }
    }

    @Test
    @Order(1)
    public void BUG_FIX_createFileAndGetTheFilesForTheRepositoryQuicklyReturnOkTest() throws ApiException, InterruptedException {
        // The helper builds a create request bound to the setup repository. The request's
        // repositoryId is read again later to build the query.
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> createRequestAsList = loadData.getCreateRequestAsList(createRequest);
        // get(0) takes the first request of the list, and that request is sent to
        // createFileObjects on its own.
        CreateFileObjectRequest first = createRequestAsList.get(0);

        //Act
        ModelApiResponse response = api.createFileObjects(first).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Exactly one result is expected for the single request. The errors list must exist, but
        // its size is not checked here.
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");
        // Recorded only after the assertions on it pass. If one of them fails first, this file is
        // not in idsToDelete when cleanUp runs.
        idsToDelete.add(response.getResults().get(0).getId());
        // Creation and the lookup are separated by a fixed 5000 ms, which is the behaviour this
        // test covers.
        Thread.sleep(5000);
        // One must clause: field repositoryId has to match one of the listed values, here the
        // single id of the setup repository.
        QueryRequest queryRequest = new QueryRequest()
                .addMustItem(new QueryMultiple().queryField("repositoryId")
                        .queryValues(List.of(createRequest.getRepositoryId())));
        // $(...) yields the response directly, where the create call above used join().
        FileObjectsResponse fileObjectsResponse = $(api.getFileObjectsByQuery(null,queryRequest));
        Assertions.assertNotNull(fileObjectsResponse);
        Assertions.assertNotNull(fileObjectsResponse.getResults());
        // get(0) throws IndexOutOfBoundsException if the query returns no file, which fails the
        // test before the repository check.
        FileObject createdFile = fileObjectsResponse.getResults().get(0);
        Assertions.assertNotNull(createdFile);
        Assertions.assertEquals(createRequest.getRepositoryId(), createdFile.getRepositoryId());
    }

    @Test
    @Order(1)
    public void createFileReturnOkTest() throws ApiException {
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> createRequestAsList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest first = createRequestAsList.get(0);

        //Act
        ModelApiResponse response = api.createFileObjects(first).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // The new id goes to cleanup only after every assertion has passed.
        idsToDelete.add(response.getResults().get(0).getId());
    }

    /**
     * Creates a file through the helper, then reads it back by its id with limit 1 and skip 0. The
     * result count is compared with limit, so exactly one result is expected, along with an empty
     * errors list.
     */
    @Test
    @Order(2)
    public void getFileSingleIdReturnOkTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        // Creation goes through loadData.createTestData, which leaves api.getFileObjects as the
        // only call under test.
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        // The helper's response has one result per request; with one request, get(0) is the new
        // file.
        String id = createResponse.getResults().get(0).getId();
        List<String> ids = List.of(id);

        // When
        Integer limit = 1;
        Integer skip = 0;
        // The arguments are limit, skip, the id list, and a fourth argument left null. No pause
        // separates this read from the create above.
        FileObjectsResponse response = api.getFileObjects(limit, skip, ids, null).join();

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // The errors list must be empty, not just non-null, so any per-id failure fails the test.
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");

        // Added after the assertions, so a failed read leaves this file out of cleanup.
        idsToDelete.add(id);
    }

    /**
     * Updates a fresh file with a new mimeType and one random metadata entry. It checks that the
     * update returns one result with an id, then reads the file back by that id and checks that
     * its size is not 0.
     */
    @Test
    @Order(3)
    public void updateFileValidRequestReturnOkTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // Each run uses a new random key and value, so the entry never repeats an earlier run's
        // metadata.
        HashMap<String, String> givenMetadata = new HashMap<>();
        givenMetadata.put(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        // Only id, mimeType and metadata are set on the update request; every other field is left
        // unset.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).mimeType("MimeType").metadata(givenMetadata);

        // When
        ModelApiResponse response = api.updateFileObjects(List.of(given)).join();

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // The read uses the id returned by the update, not the created id, so the result the
        // update reports is the one looked up.
        String updatedId = response.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);
        Integer limit = 1;
        Integer skip = 0;
        // limit 1 and skip 0 with one id ask for that file alone.
        FileObjectsResponse itemResponse = $(api.getFileObjects(limit,skip,ids,null));

        Assertions.assertNotNull(itemResponse);
        Assertions.assertNotNull(itemResponse.getResults());
        Assertions.assertEquals(1, itemResponse.getResults().size(), "Should contain entity");

        FileObject item = itemResponse.getResults().get(0);
        // The update request carries no size, so this checks a size the file holds apart from this
        // update.
        Assertions.assertNotEquals(0L, item.getSize(), "Found file size should be more than 0");

        // The created id, not updatedId, goes to cleanup, and only once every assertion has
        // passed.
        idsToDelete.add(id);
    }

    /**
     * Sends an update whose id is null and expects the service to answer with an empty results
     * list and exactly one error. A file is still created first, and its id is only recorded for
     * cleanup; the update never refers to it.
     */
    @Test
    @Order(4)
    public void updateFileWithoutIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // Only the id is set, to null, so the request carries no other field that could also be
        // rejected.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(null);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // 0 results together with 1 error means the single request in the list was refused as one
        // unit.
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Same shape as the null-id case, but the id is a string that names no file. The file created
     * first serves only as a cleanup entry.
     */
    @Test
    @Order(5)
    public void updateFileWithIncorrectIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // The id is well formed as a string but matches no stored file, so the rejection can only
        // come from the lookup.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id("incorrect_id");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(6)
    public void updateFileWithoutNameReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // The real id is used, so only the null name differs from a valid update.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).name(null);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * The update carries the real id and an empty name, and nothing else. The test expects no
     * result and exactly one error.
     */
    @Test
    @Order(7)
    public void updateFileWithBlankNameReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // An empty string, as opposed to the null of the disabled case above.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).name("");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        // Recorded whether or not the name was accepted, because the file exists from the create
        // step.
        idsToDelete.add(id);
    }

    /**
     * The name is 101 characters, one more than the 100 named by the test. The test expects no
     * result and exactly one error.
     */
    @Test
    @Order(8)
    public void updateFileWithNameLongerThan100CharsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // "x".repeat(101) builds the 101-character name: 100 plus one.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).name("x".repeat(101));

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * A name made entirely of punctuation and digits, with the real id, must be refused with
     * exactly one error.
     */
    @Test
    @Order(9)
    public void updateFileWithNotAllowedCharsOfNameReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).name("#@)G?$0");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * A name containing spaces, sent together with a mimeType, is accepted: one result and no
     * errors are asserted, the reverse of the rejecting cases around it.
     */
    @Test
    @Order(10)
    public void updateFileWithWhiteSpacesInNameReturnOkTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // This request sets mimeType as well as name, unlike the name-rejection tests, which set
        // only id and name.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).mimeType("MimeType").name("Test update name");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Disabled
    @Order(11)
    public void updateFileWithoutRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).repositoryId(null);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * The update sends the real id with an empty repositoryId and expects no result and exactly
     * one error.
     */
    @Test
    @Order(12)
    public void updateFileWithBlankRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // An empty string, as opposed to the null of the disabled case above.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).repositoryId("");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * A repositoryId that names no repository, sent with the file's real id, must give no result
     * and exactly one error.
     */
    @Test
    @Order(13)
    public void updateFileWithIncorrectRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // The string is free of spaces, so only the fact that it names no repository can make it
        // fail.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).repositoryId("some_incorrect_id");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Sends a repositoryId containing spaces with the real id and expects exactly one error and no
     * result.
     */
    @Test
    @Order(14)
    public void updateFileWithWhiteSpacesInRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // Spaces inside the value separate this case from the unknown-id case above.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).repositoryId("some incorrect id");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Disabled
    @Order(15)
    public void updateFileWithoutParentFolderPathReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).parentFolderPath(null);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * An empty parentFolderPath with the real id must give no result and exactly one error.
     */
    @Test
    @Order(16)
    public void updateFileWithBlankParentFolderPathReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // An empty string, as opposed to the null of the disabled case above.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).parentFolderPath("");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(17)
    public void updateFileWithoutMimeTypeReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).mimeType(null);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * An empty mimeType with the real id must be refused: no result and exactly one error.
     */
    @Test
    @Order(18)
    public void updateFileWithBlankMimeTypeReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // An empty string, as opposed to the null of the disabled case above.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).mimeType("");

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(19)
    public void updateFileWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // Map.of builds an immutable one-entry map from an empty key and an empty value.
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).customFields(Map.of("", ""));

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(20)
    public void updateFileWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // IntStream.range(0, 51) yields the indices 0 to 50, that is 51 values. Each becomes a
        // fresh UUID used as both key and value, so the map holds 51 entries.
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString()).collect(Collectors.toMap(x -> x, x -> x));
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).customFields(customFields);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(21)
    public void updateFileWithDuplicatedCustomFieldsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        String uuid = UUID.randomUUID().toString();
        // All three stream elements are the same uuid, and that uuid is used as both key and value
        // of every entry.
        Map<String, Object> customFields = IntStream.range(0, 3)
                .mapToObj(i -> uuid).collect(Collectors.toMap(x -> x, x -> x));
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).customFields(customFields);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(22)
    public void updateFileWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // range(0, 501) gives 501 indices, each mapped to a random UUID, so the list holds 501
        // distinct tag values.
        List<String> tags = IntStream.range(0, 501).mapToObj(i -> UUID.randomUUID().toString()).collect(Collectors.toList());
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).tags(tags);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(23)
    public void updateFileWithDuplicatedTagsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        String uuid = UUID.randomUUID().toString();
        // Collectors.toList keeps every element, so the list holds the same uuid three times.
        List<String> tags = IntStream.range(0, 3).mapToObj(i -> uuid).collect(Collectors.toList());
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).tags(tags);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(24)
    public void updateFileWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // The map is created and sent with no entries at all.
        HashMap<String, String> givenMetadata = new HashMap<>();
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).metadata(givenMetadata);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(25)
    public void updateFileWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        HashMap<String, String> givenMetadata = new HashMap<>();
        // The key is "a" repeated 101 times, one past 100; the value is a random UUID.
        givenMetadata.put("a".repeat(101), UUID.randomUUID().toString());
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).metadata(givenMetadata);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(26)
    public void updateFileWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        HashMap<String, String> givenMetadata = new HashMap<>();
        givenMetadata.put("#@)G?$0", UUID.randomUUID().toString());
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).metadata(givenMetadata);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(27)
    public void updateFileWithMetadataValueLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        HashMap<String, String> givenMetadata = new HashMap<>();
        // The value is "a" repeated 101 times, one past 100; the key is a random UUID.
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(101));
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).metadata(givenMetadata);

        // When
        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(29)
    public void updateFileWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        Map<String, String> givenMetas = new HashMap<>();
        // The helper is called once per index of range(0, 51), that is 51 times, each time adding
        // to the same map.
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));
        UpdateFileObjectRequest given = new UpdateFileObjectRequest().id(id).metadata(givenMetas);

        ModelApiResponse response = $(api.updateFileObjects(List.of(given)));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Creates a file, waits 10000 ms, deletes it by id and expects a result count of 1 with no
     * errors. The id is never added to idsToDelete, since this test removes the file itself. If
     * the delete call fails, the file stays after the run.
     */
    @Test
    @Order(31)
    public void deleteFileSingleIdReturnOkTest() throws ApiException, InterruptedException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // Twice the pause used elsewhere: 10000 ms between the create and the delete.
        Thread.sleep(10000);

        // When
        List<String> givenIds = List.of(id);
        // The delete takes the id list and a boolean second argument, here true.
        ModelApiResponse response = $(api.deleteFileObjects(givenIds, true));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Success is read from getMeta().getResultCount(); the results list is only checked to be
        // non-null.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    @Test
    public void deleteFileWithIncorrectIdReturnErrorTest() throws ApiException {
        List<String> givenIds = List.of("some_incorrect_id_for_delete");

        // When
        ModelApiResponse response = $(api.deleteFileObjects(givenIds, true));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * The helper's request is changed before it is sent: its name is set to null. Nothing is
     * recorded for cleanup because the create is expected to fail; if it were accepted, the file
     * would stay.
     */
    @Test
    public void createFileWithoutNameReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).name(null);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        // get(0) takes the first element of the list, and that element is what is sent.
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * An empty name on create must give no result and exactly one error; no id is recorded for
     * cleanup.
     */
    @Test
    public void createFileWithBlankNameReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).name("");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * A 101-character name, one more than 100, must be refused on create with exactly one error.
     */
    @Test
    public void createFileWithNameLongerThan100CharsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).name("x".repeat(101));
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * The same punctuation-only name as the update test, here on create: one error and no result.
     */
    @Test
    public void createFileWithNotAllowedCharsOfNameReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).name("#@)G?$0");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Spaces in a name are allowed, as on update: the file is created.
     */
    @Test
    public void createFileWithWhiteSpacesInNameReturnOkTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).name("test name with whitespaces");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
        // The new id is recorded after both assertions pass, since this create is expected to
        // succeed.
        idsToDelete.add(response.getResults().get(0).getId());
    }

    /**
     * A null repositoryId on create must give no result and exactly one error. Nothing is recorded
     * for cleanup.
     */
    @Test
    public void createFileWithoutRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).repositoryId(null);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * An empty repositoryId on create must be refused with one error and no result.
     */
    @Test
    public void createFileWithBlankRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).repositoryId("");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * A repositoryId that names no repository must be refused on create with one error.
     */
    @Test
    public void createFileWithIncorrectRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).repositoryId("some_incorrect_id");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * A repositoryId containing spaces must be refused on create with one error.
     */
    @Test
    public void createFileWithWhiteSpacesInRepositoryIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).repositoryId("some incorrect id");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * A null parentFolderPath on create must give one error. The update counterpart of this case
     * is disabled, but this one runs.
     */
    @Test
    public void createFileWithoutParentFolderPathReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).parentFolderPath(null);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * An empty parentFolderPath on create must give no result and exactly one error.
     */
    @Test
    public void createFileWithBlankParentFolderPathReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).parentFolderPath("");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * A null mimeType on create must give one error. Its update counterpart is disabled, but this
     * one runs.
     */
    @Test
    public void createFileWithoutMimeTypeReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).mimeType(null);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * An empty mimeType on create must give no result and exactly one error.
     */
    @Test
    public void createFileWithBlankMimeTypeReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).mimeType("");
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId).customFields(Map.of("", ""));
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        // Given
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString()).collect(Collectors.toMap(x -> x, x -> x));
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .customFields(customFields);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithDuplicatedCustomFieldsReturnErrorTest() throws ApiException {
        // Given
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> customFields = IntStream.range(0, 3)
                .mapToObj(i -> uuid).collect(Collectors.toMap(x -> x, x -> x));
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .customFields(customFields);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Enabled, unlike its update counterpart. A create with 501 random tag values must give no
     * result and exactly one error, and nothing is recorded for cleanup.
     */
    @Test
    public void createFileWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        // Given
        List<String> tags = IntStream.range(0, 501).mapToObj(i -> UUID.randomUUID().toString()).collect(Collectors.toList());
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .tags(tags);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithDuplicatedTagsReturnErrorTest() throws ApiException {
        // Given
        String uuid = UUID.randomUUID().toString();
        List<String> tags = IntStream.range(0, 3).mapToObj(i -> uuid).collect(Collectors.toList());
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .tags(tags);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        // Given
        HashMap<String, String> givenMetadata = new HashMap<>();
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .metadata(givenMetadata);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        // Given
        HashMap<String, String> givenMetadata = new HashMap<>();
        givenMetadata.put("a".repeat(101), UUID.randomUUID().toString());
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .metadata(givenMetadata);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        // Given
        HashMap<String, String> givenMetadata = new HashMap<>();
        givenMetadata.put("#@)G?$0", UUID.randomUUID().toString());
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .metadata(givenMetadata);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithMetadataValueLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        // Given
        HashMap<String, String> givenMetadata = new HashMap<>();
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(101));
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .metadata(givenMetadata);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createFileWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        // Given
        Map<String, String> givenMetas = new HashMap<>();
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .metadata(givenMetas);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        CreateFileObjectRequest given = requestList.get(0);

        // When
        ModelApiResponse response = $(api.createFileObjects(given));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * With limit 0 and an empty id list, the read must return neither results nor errors. The file
     * created first is never asked for; it is only recorded for cleanup.
     */
    @Test
    public void getFilesNoArgumentsReturnEmptyTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        List<String> ids = Collections.emptyList();

        // When
        Integer limit = 0;
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, ids, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no result");
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");

        idsToDelete.add(id);
    }

    /**
     * With no ids and limit 3, exactly three results are expected, so at least three file objects
     * must be readable. Only one is created here. The rest come from files that earlier tests left
     * for cleanUp, which runs only after the last test.
     */
    @Test
    public void getFilesNoIdsWithLimitReturnOkTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        List<String> ids = Collections.emptyList();

        // When
        Integer limit = 3;
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, ids, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // The count must equal 3, not merely be at most 3.
        Assertions.assertEquals(response.getResults().size(), 3, "Result count should match limit");

        idsToDelete.add(id);
    }

    /**
     * Creates one file through getCreateRequestAsList(1, repositoryId), waits 10000 ms, then reads
     * it back by id with limit equal to the number of ids. It expects the same count back and no
     * errors.
     */
    @Test
    public void getFilesMultipleIdsReturnOkTest() throws ApiException, InterruptedException {
        // Given
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(1, repositoryId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(),
                "Test database should contain test data");
        // The count passed to the helper is 1, so exactly one created result is expected.
        Assertions.assertEquals(1, createResponse.getResults().size());
        Thread.sleep(10000);

        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // When
        Integer limit = ids.size();
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, ids, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(ids.size(), response.getResults().size(), "Should have single result");
        List<String> foundIds = response.getResults().stream()
                .map(FileObject::getId)
                .collect(Collectors.toList());
        // With equal sizes and every requested id present, the returned ids are exactly the
        // requested ones.
        Assertions.assertTrue(foundIds.containsAll(ids), "Found id should be equal to requested");

        // Records the returned ids, which equal the created ones after the checks above.
        idsToDelete.addAll(foundIds);
    }

    /**
     * A single empty-string id with limit 1 must give at least one error and no results. A real
     * file is created only so that one id is recorded for cleanup.
     */
    @Test
    public void getFilesSingleBlankIdReturnErrorTest() throws ApiException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        // List.of("") holds one empty id, so limit becomes 1 below.
        List<String> ids = List.of("");

        // When
        Integer limit = ids.size();
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, ids, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have an error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no any result");

        idsToDelete.add(id);
    }

    /**
     * Three created ids plus one unknown id make a request for 4 ids with limit 4. The test
     * expects exactly 1 error and 3 results, since ids.size() - 1 = 4 - 1 = 3.
     */
    @Test
    public void getFilesMultipleIdsOneMalformedReturnErrorTest() throws ApiException {
        // Given
        Integer givenLimit = 3;
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(3, repositoryId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        // The helper was asked for 3 files, so 3 results must come back before the read is tried.
        Assertions.assertEquals(givenLimit, createResponse.getResults().size());

        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());
        // The ids are recorded before "not_existed_id" is appended, so only real files reach
        // cleanup.
        idsToDelete.addAll(ids);
        ids.add("not_existed_id");

        // When
        Integer limit = ids.size();
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, ids, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have errors");
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single error");
        Assertions.assertEquals(ids.size() - 1, response.getResults().size(), "Should have requested valid results");
        List<String> foundIds = response.getResults().stream()
                .map(FileObject::getId)
                .collect(Collectors.toList());
        // containsAll in this direction checks that every returned id was requested; the size
        // check above covers the count.
        Assertions.assertTrue(ids.containsAll(foundIds), "Found id should be equal to requested");
    }

    /**
     * Same layout as the malformed case, but the fourth id is the empty string. It expects exactly
     * 1 error and 3 results for the 4 ids sent.
     */
    @Test
    public void getFilesMultipleIdsOneBlankReturnErrorTest() throws ApiException {
        // Given
        Integer givenLimit = 3;
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(3, repositoryId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        Assertions.assertEquals(givenLimit, createResponse.getResults().size());

        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());
        // Recorded before "" is appended, so cleanup receives only the three real ids.
        idsToDelete.addAll(ids);
        ids.add("");

        // When
        Integer limit = ids.size();
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, ids, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single result");
        // The empty id accounts for the one error, so ids.size() - 1 = 3 valid results are
        // expected.
        Assertions.assertEquals(ids.size() - 1, response.getResults().size(), "Should have requested valid results");
        List<String> foundIds = response.getResults().stream()
                .map(FileObject::getId)
                .collect(Collectors.toList());
        Assertions.assertTrue(ids.containsAll(foundIds), "Found id should be equal to requested");
    }

    /**
     * Puts one space in front of the created id. Each padded id must give one error, here 1, and
     * no result. The unpadded id is recorded only at the end, after the assertions.
     */
    @Test
    public void getFilesWithIdWhitespaceReturnErrorTest() throws ApiException {
        // Given
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(1, repositoryId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        Assertions.assertEquals(1, createResponse.getResults().size());

        // limit(1) keeps the first id only, then " ".concat turns an id such as abc into " abc".
        List<String> givenIdsWithLeadingSpace = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(givenId -> " ".concat(givenId))
                .collect(Collectors.toList());

        // When
        Integer limit = givenIdsWithLeadingSpace.size();
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, givenIdsWithLeadingSpace, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        // One error per padded id: the list holds one id, so exactly one error is expected.
        Assertions.assertEquals(givenIdsWithLeadingSpace.size(), response.getErrors().size(), "Should have single error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should not return result");

        // deleting ids
        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    /**
     * Inserts a space in the middle of the created id and expects one error and no result. This
     * test records the id before its assertions, so the file is deleted even if they fail.
     */
    @Test
    public void getFilesWithIdWhitespaceBetweenReturnErrorTest() throws ApiException {
        // Given
        List<CreateFileObjectRequest> requestList = loadData.getCreateRequestAsList(1, repositoryId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        Assertions.assertEquals(1, createResponse.getResults().size());
        idsToDelete.add(createResponse.getResults().get(0).getId());

        // giving id with whitespace in the middle
        List<String> givenIdsWithSpaceBetween = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(id -> id.substring(0, id.length() / 2)
                        .concat(" ")
                        .concat(id.substring(id.length() / 2)))
                .collect(Collectors.toList());

        // When
        Integer limit = givenIdsWithSpaceBetween.size();
        Integer skip = 0;
        FileObjectsResponse response = $(api.getFileObjects(limit, skip, givenIdsWithSpaceBetween, null));

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        // The list holds one altered id, so exactly one error is expected.
        Assertions.assertEquals(givenIdsWithSpaceBetween.size(), response.getErrors().size(), "Should have single error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should not return result");
    }

    /**
     * Creates one file, waits 5000 ms, then deletes by a query whose must clause matches field id
     * to that file's id; the same id is also passed as the first argument. It expects a result
     * count of 1 and no errors, and records nothing for cleanup because the file is deleted here.
     */
    @Test
    public void deleteFileObjectsByQueryTest() throws ApiException, InterruptedException {

        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId);
        // The helper is called with a one-element list, so get(0) below is the new file.
        ModelApiResponse createResponse = loadData.createTestData(List.of(createRequest));
        String id = createResponse.getResults().get(0).getId();

        Thread.sleep(5000);

        // The single clause limits the delete to the file whose id field equals this one value.
        QueryRequest body = new QueryRequest()
                .addMustItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)));

        // When
        ModelApiResponse deleteResponse = $(api.deleteFileObjectsByQuery(List.of(id), body));

        // Then
        Assertions.assertNotNull(deleteResponse);
        Assertions.assertNotNull(deleteResponse.getResults());
        Assertions.assertNotNull(deleteResponse.getErrors());
        // As in the single-id delete test, success is read from the meta result count.
        Assertions.assertEquals(1, deleteResponse.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, deleteResponse.getErrors().size(), "Errors should be empty");
    }

    @Test
    @Order(2)
    public void createFilesWithTagsAndCustomFieldsReturnOkTest() throws ApiException, InterruptedException {
        // Given
        CreateFileObjectRequest createRequest = loadData.getCreateRequest(repositoryId)
                .tags(List.of(tagKey))
                .customFields(Map.of(customFieldKey, List.of(1)));
        ModelApiResponse createResponse = loadData.createTestData(List.of(createRequest));
        String id = createResponse.getResults().get(0).getId();

        // When
        int limit = 1;
        int skip = 0;
        // A fixed 5000 ms pause between the create and the read-back.
        Thread.sleep(5000);
        FileObjectsResponse response = api.getFileObjects(limit, skip, List.of(id), null)
                .join();

        // Then
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        // The request carried one custom field and one tag, so exactly one of each is expected on
        // the file that is read back.
        Assertions.assertEquals(1, response.getResults().get(0).getCustomFields().size());
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());
        // Recorded last, only once every assertion has passed.
        idsToDelete.add(id);
    }
}
