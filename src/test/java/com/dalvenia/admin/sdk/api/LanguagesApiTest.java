/*
 * Exercises the languages endpoints of the admin API against a running backend: creating, reading
 * by ids and by query, updating, and deleting language records, plus validation cases that expect
 * an error instead of a result. One test instance serves every test. setUp therefore obtains a tag
 * key and a custom-field key once for all tests, and tests append the ids of languages they leave
 * behind to idsToDelete so cleanUp can remove them after the last test. Tests run in @Order value
 * order, and the tests without @Order run after the ordered ones. Many tests sleep five seconds
 * after writing so that new or changed records show up in reads and queries. Requests are built
 * and fixture records created through LoadLanguagesData, while most calls to the languages client
 * are awaited through the $ helper from CompleteableFutureTestWrapper.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadCustomFieldsData;
import com.dalvenia.admin.sdk.data.LoadLanguagesData;
import com.dalvenia.admin.sdk.data.LoadMetadata;
import com.dalvenia.admin.sdk.data.LoadTagsData;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CreateLanguageRequest;
import com.dalvenia.admin.sdk.model.Language;
import com.dalvenia.admin.sdk.model.LanguageResponse;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.model.UpdateLanguageRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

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

/**
 * API tests for LanguagesApi
 *
 * This test relies on a running instance of the API with valid values.
 * It creates its own records and deletes them afterwards.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public class LanguagesApiTest implements CompleteableFutureTestWrapper {

    /**
     * Shared SLF4J logger. Only setUp and cleanUp write to it, logging the exception each one
     * catches.
     */
    private final static Logger logger = LoggerFactory.getLogger(LanguagesApiTest.class);
    /**
     * Languages client taken from the shared factory in the constructor. Every direct create,
     * read, update and delete call in the tests goes through it, while fixture records are created
     * through loadData instead.
     */
    private final LanguagesApiWs api;
    /**
     * Builds language create requests, either singly or as lists of one or several, creates
     * fixture records through createTestData, and deletes whatever ids cleanUp hands it.
     */
    private final LoadLanguagesData loadData;
    private final LoadTagsData loadTagsData;
    private final LoadCustomFieldsData loadCustomFieldsData;
    /**
     * Tag key returned by loadTagsData in setUp. It is null until setUp has run, and only the
     * create test with tags and custom fields reads it.
     */
    private String tagKey;
    /**
     * Custom-field key obtained in setUp for AppliesTo.LANGUAGE. It becomes the single
     * custom-field key, with the value List.of(1), in the create test with tags and custom fields.
     */
    private String customFieldKey;
    /**
     * Ids of languages the tests leave behind. Because one instance serves every test, this list
     * grows across the whole run and cleanUp deletes everything in it once. Tests that delete
     * their own record do not add to it. Tests that later append made-up ids to their request
     * lists copy the real ids in here first, so only ids returned by a create call reach cleanup.
     */
    private List<String> idsToDelete = new ArrayList<>();
    /**
     * Tag entries for cleanUp. setUp adds tagKey itself here, so the tag is deleted by the same
     * value the tests attach to a language as its tag.
     */
    private final List<String> tagIdsToDelete = new ArrayList<>();
    /**
     * Filled by loadCustomFieldsData.getModel, which receives this list as an argument, and handed
     * back to deleteTestData in cleanUp.
     */
    private final List<String> customFieldIdsToDelete = new ArrayList<>();

    /**
     * Runs once for the whole class under the per-class lifecycle. The client factory is
     * initialised from AdminApiClientConfigBuilder before it is asked for the languages client,
     * and the three data helpers are built afterwards. An exception from either factory call fails
     * construction, so no test in the class runs.
     */
    public LanguagesApiTest() throws Exception {
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());

        api = ApiClientFactoryUtil.factory.getLanguagesApi();

        loadData = new LoadLanguagesData();
        loadCustomFieldsData = new LoadCustomFieldsData();
        loadTagsData = new LoadTagsData();
    }

    @BeforeAll
    public void setUp() {
        // If either load throws, the error is logged and rethrown, so no test runs with tagKey or
        // customFieldKey null.
        try {
            tagKey = loadTagsData.getModel();
            // customFieldIdsToDelete is handed to getModel, while the tag key is added to its list
            // here, before the custom-field call, so the tag is deleted even if that call throws.
            tagIdsToDelete.add(tagKey);
            customFieldKey = loadCustomFieldsData.getModel(customFieldIdsToDelete, AppliesTo.LANGUAGE);
        } catch (ApiException e) {
            logger.error("error", e);
            throw new IllegalStateException("Setup failed", e);
        }
    }

    /**
     * Also non-static because of the per-class lifecycle. It runs once after the last test and
     * deletes languages before the tag and the custom field that some of those languages carry.
     */
    @AfterAll
    public void cleanUp() throws ApiException {
        try {
            // Five-second pause before deleting, the same wait the tests use after writes, so the
            // records created by the last tests have time to appear before they are looked up for
            // deletion.
            Thread.sleep(5000);
            // An ApiException from any of these three calls jumps straight to the catch, so the
            // deletes after it are skipped for that run. The exception is only logged, not
            // rethrown, so cleanup errors do not fail the class.
            loadData.deleteTestData(idsToDelete);
            loadTagsData.deleteTestData(tagIdsToDelete);
            loadCustomFieldsData.deleteTestData(customFieldIdsToDelete);
        } catch (ApiException | InterruptedException e) {
            logger.error("error", e);
        }
    }

    /**
     * Create Languages with createLanguages
     *
     * @throws ApiException
     *          if the Api call fails
     */
    @Test
    @Order(1)
    public void createLanguageReturnOkTest() throws ApiException {
        // "mdf" is the language key passed to the request builder. getCreateRequestAsList wraps
        // the single request in a list because createLanguages takes a batch.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("mdf");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        // Calls createLanguages directly instead of loadData.createTestData, so this test checks
        // the raw batch response: one request in, exactly one result carrying an id out, and
        // results and errors lists that are present even when empty.
        ModelApiResponse response = $(api.createLanguages(createRequestList));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(),  "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");
        // The created id goes to cleanup because this test never deletes the record it made.
        idsToDelete.add(response.getResults().get(0).getId());
    }

    @Test
    @Order(2)
    public void createLanguageWithTagsAndCustomFieldsReturnOkTest() throws ApiException, InterruptedException {
        // tagKey and customFieldKey from setUp are attached here. The custom field's value is a
        // one-element list holding 1, and the read below expects exactly one tag and one custom
        // field back on the stored record.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("fit")
                .tags(List.of(tagKey))
                .customFields(Map.of(customFieldKey, List.of(1)));

        // createTestData takes the request list directly and returns the create response. Its
        // first result is the only record created here.
        ModelApiResponse createResponse = loadData.createTestData(List.of(createRequest));
        String id = createResponse.getResults().get(0).getId();

        int limit = 1;
        int skip = 0;

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        // This read is awaited with join() rather than through the $ helper used by most calls in
        // the class. It asks for the one created id with limit 1 and skip 0.
        LanguageResponse response = api.getLanguages(List.of(id), limit, skip).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // One id with limit 1 means exactly one result is expected, so limit doubles as the
        // expected result count.
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        // Only counts are checked, not contents: one custom-field entry and one tag, matching what
        // the create request carried.
        Assertions.assertEquals(1, response.getResults().get(0).getCustomFields().size());
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());

        idsToDelete.add(id);
    }

    @Test
    @Order(2)
    public void updateLanguageWithTagsReturnOkTest() throws ApiException, InterruptedException {
        // Fixture record with key "anp". The create request here sets no tags itself, and the
        // update below adds them.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("anp");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        // The record is created through the helper. The pause that follows lets it become visible
        // before the update targets it by id.
        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        // The update carries only the id and a tags list holding the literal "mcx", not the tagKey
        // from setUp. The read after it expects exactly one tag on the record.
        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .tags(List.of("mcx"));

        // The update is checked only for one result with an id. Whether the tag took effect is
        // checked by the read after the second pause.
        ModelApiResponse updateResponse = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(updateResponse);
        Assertions.assertNotNull(updateResponse.getResults());
        Assertions.assertNotNull(updateResponse.getErrors());
        Assertions.assertEquals(1, updateResponse.getResults().size(),  "Should contain updated entity");
        Assertions.assertNotNull(updateResponse.getResults().get(0).getId(), "Created entity should has id");

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        Integer limit = 1;
        Integer skip = 0;

        // Read back after the second five-second pause so the tag update has reached the search
        // data. With limit 1 and skip 0 the single record is the only result.
        LanguageResponse response = api.getLanguages(List.of(id), limit, skip).join();

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        // Only the tag count is compared. getCustomFields is still required to be non-null above,
        // so this record must come back with a custom-fields value even though no custom field was
        // set on it here.
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());

        idsToDelete.add(id);
    }

    /**
     * Get Languages by ids
     *
     * Return Language data for the supplied Ids
     *
     * @throws ApiException
     */
    @Test
    @Order(2)
    public void getLanguageSingleIdReturnOkTest() throws ApiException {
        //Create new entity
        CreateLanguageRequest createRequest = loadData.getCreateRequest("csb");
        // No pause follows this create, unlike most tests in the class, so the read by id below is
        // expected to find the record immediately.
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();
        // The externalReference reported by the create call is the value the read's getKey() must
        // equal, tying the create response to the stored key.
        String key = createResponse.getResults().get(0).getExternalReference();

        //search for entity and get a response model
        List<String> ids = List.of(id);
        // One id, limit 1 and skip 0 ask for the first and only match.
        Integer limit = 1;
        Integer skip = 0;

        //Request to the API
        LanguageResponse response = $(api.getLanguages(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // An empty errors list is required as well as exactly one result, so a partial failure
        // also fails the test.
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");

        Language item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(key, item.getKey(), "Found key should be equal to created previously");
        // The stored record must carry no tags, metadata or custom fields at all, meaning null
        // rather than empty. This holds only while getCreateRequest puts none of them into the
        // request.
        Assertions.assertNull(item.getTags(), "Found tags should be null");
        Assertions.assertNull(item.getMetadata(), "Found metadata should be null");
        Assertions.assertNull(item.getCustomFields(), "Found custom fields should be null");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Get Languages by query
     *
     * Return Language data for the supplied query
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(3)
    public void getLanguageByQueryWithSingleIdReturnOkTest() throws ApiException, InterruptedException {
        //Create new entity
        CreateLanguageRequest createRequest = loadData.getCreateRequest("den");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        // The record with key "den" is created through the helper. The query below finds it by its
        // id, so the id must be visible in search data first, hence the pause.
        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        //Build query for searching created test data
        QueryRequest givenQuery = new QueryRequest()
                .addShouldItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)))
                .shouldMatch(1);

        //execute query
        LanguageResponse response = $(api.getLanguagesByQuery(givenQuery));
        //Retry once if zero result
        if (response.getMeta().getResultCount() == 0) {
            // A second attempt after another five seconds, taken only when meta reports zero
            // matches. If the count is still zero the assertions below fail, so the total wait is
            // at most ten seconds after the create.
            Thread.sleep(5000);
            response = $(api.getLanguagesByQuery(givenQuery));
        }

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // The query has one should-clause matching field "id" against the single created id, with
        // shouldMatch 1, so exactly one result and no errors are expected.
        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Get Languages by query
     *
     * Return Language data for the supplied query
     *
     * @throws ApiException
     */
    @Test
    @Order(3)
    public void getLanguageByQueryWithSingleIdWithTotalRecordsReturnOkTest() throws ApiException, InterruptedException {
        //Create new entity
        CreateLanguageRequest createRequest = loadData.getCreateRequest("kmb");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        // The record with key "kmb" is created. The same id query, pause and single retry as the
        // previous test follow, but this test checks a different part of the response.
        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        //Build query for searching created test data
        QueryRequest givenQuery = new QueryRequest()
                .addShouldItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)))
                .shouldMatch(1);

        //execute query
        LanguageResponse response = $(api.getLanguagesByQuery(givenQuery));
        //Retry once if zero result
        if (response.getMeta().getResultCount() == 0) {
            // Same single retry as the previous test: one more query after five seconds when the
            // first reports no matches.
            Thread.sleep(5000);
            response = $(api.getLanguagesByQuery(givenQuery));
        }
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getMeta());
        // Only meta is checked here. For a query that matches one id, its total record count must
        // be 1. The results and errors lists are not asserted.
        Assertions.assertEquals(1, response.getMeta().getTotalRecords());

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(4)
    public void updateLanguageValidRequestReturnOkTest() throws ApiException {
        //Create new entity
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        // Fresh record with key "ebu". Its metadata starts out as whatever the create request
        // builder supplies, and the update below sets a single entry.
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();
        // The key from externalReference is kept so the read after the update can confirm that the
        // update left the key unchanged.
        String key = createResponse.getResults().get(0).getExternalReference();

        HashMap<String, String> givenMetadata = new HashMap<>();
        // A random UUID as both key and value gives one metadata entry whose key cannot clash with
        // entries from earlier runs.
        givenMetadata.put(UUID.randomUUID().toString(), UUID.randomUUID().toString());

        // Only id and metadata are set on the update request.
        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .metadata(givenMetadata);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(),  "Should contain updated entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // The id is taken from the update response, not reused, so the read checks that the update
        // reported back the same record. The id assertion below compares it with the created id.
        String updatedId = response.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);

        Integer limit = 1;
        Integer skip = 0;

        // No pause separates the update from this read, unlike the tag-update test. Only id and
        // key are compared afterwards, not the new metadata.
        LanguageResponse updatedResponse = $(api.getLanguages(ids, limit, skip));

        Assertions.assertNotNull(updatedResponse);
        Assertions.assertNotNull(updatedResponse.getResults());
        Assertions.assertEquals(1, updatedResponse.getResults().size(), "Should contain entity");

        Language item = updatedResponse.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(key, item.getKey(), "Found key should be equal to created previously");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(5)
    @Disabled
    public void updateLanguageWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        // The disabled update-validation tests from here on follow one pattern. Each creates a
        // fresh "ebu" record, sends one invalid update and expects zero results with exactly one
        // error. JUnit skips them while @Disabled is present, so their create calls and cleanup
        // entries do not happen either.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        // The custom-fields map has an empty-string key and an empty-string value.
        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .customFields(Map.of("", ""));

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Zero results with one error means the whole one-item update batch was rejected.
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(6)
    @Disabled
    public void updateLanguageWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        // IntStream.range(0, 51) yields 51 UUID strings, each used as both key and value, so the
        // map has 51 distinct random keys, one more than the 50 in the test name.
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toMap(x -> x, x -> x));

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .customFields(customFields);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // A single error is expected for the whole oversized map, not one per extra entry.
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(7)
    @Disabled
    public void updateLanguagesWithIncorrectTagsReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        // The tags list holds one empty string.
        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .tags(List.of(""));

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(8)
    @Disabled
    public void updateLanguagesWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        // 0 through 500 gives 501 random tags, one more than the 500 in the test name.
        // Collectors.toList keeps every one of them in generation order.
        List<String> tags = IntStream.range(0, 501)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toList());

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .tags(tags);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(9)
    @Disabled
    public void updateLanguagesWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        // An empty HashMap means metadata is present but has no entries, which is the case this
        // test expects to be rejected.
        HashMap<String, String> givenMetadata = new HashMap<>();

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .metadata(givenMetadata);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }


    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(10)
    @Disabled
    public void updateLanguagesWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        HashMap<String, String> givenMetadata = new HashMap<>();
        // "a".repeat(101) produces a 101-character key, one more than the 100 in the test name,
        // paired with a random value.
        givenMetadata.put("a".repeat(101), UUID.randomUUID().toString());

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .metadata(givenMetadata);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(11)
    @Disabled
    public void updateLanguagesWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        HashMap<String, String> givenMetadata = new HashMap<>();
        // The key begins with a prefix of symbol characters ahead of a UUID. The UUID keeps each
        // run's key unique, so only the prefix makes the key invalid.
        givenMetadata.put("#@)G?$0" + UUID.randomUUID().toString(), UUID.randomUUID().toString());

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .metadata(givenMetadata);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }


    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(12)
    @Disabled
    public void updateLanguagesWithMetadataValueLengthMoreThan200CharsReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        HashMap<String, String> givenMetadata = new HashMap<>();
        // A 201-character value, one more than the 200 in the test name, stored under a random
        // UUID key.
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(201));

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .metadata(givenMetadata);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }


    /**
     * Updates Languages.
     * <p>
     * Updates General Language data for the supplied data.
     *
     * @throws ApiException
     */
    @Test
    @Order(14)
    @Disabled
    public void updateLanguagesWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ebu");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        Map<String, String> givenMetas = new HashMap<>();
        // addRandomMetadataEntry is called 51 times on the same map. Whether the map ends up with
        // 51 entries, one more than 50, depends on that helper adding a new key on each call.
        IntStream.range(0, 51).forEach(i ->  LoadMetadata.addRandomMetadataEntry(givenMetas));

        UpdateLanguageRequest given = new UpdateLanguageRequest()
                .id(id)
                .metadata(givenMetas);

        ModelApiResponse response = $(api.updateLanguages(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(),  "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    /**
     * Delete Languages by ids or query
     *
     * Delete Language(s) by ids or a search query
     *
     * @throws ApiException
     */
    @Test
    @Order(15)
    public void deleteLanguagesSingleIdReturnOkTest() throws ApiException, InterruptedException {
        //Create new entity
        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx");
        // The record with key "elx" is created only to be deleted by this test.
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        // The single id is sent as a list. This record is deleted by the test itself and so is
        // never added to idsToDelete.
        List<String> givenIds = List.of(id);

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        // Deletion by id still waits five seconds after the create. A zero resultCount in meta
        // triggers one more delete call after another five seconds.
        ModelApiResponse response = $(api.deleteLanguages(givenIds));
        //Retry once if zero result
        if (response.getMeta().getResultCount() == 0) {
            Thread.sleep(5000);
            response = $(api.deleteLanguages(givenIds));
        }

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // The final response must report resultCount 1 and no errors. This is counted through
        // meta, not through the size of the results list.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    /**
     * Delete Languages by ids or query
     *
     * Delete Language(s) by ids or a search query
     *
     * @throws ApiException
     */
    @Test
    @Order(16)
    public void deleteLanguagesWithIncorrectIdReturnErrorTest() throws ApiException {
        // This id never came from a create call. The service is expected to report it as one error
        // with no results, and since nothing is created, nothing is recorded for cleanup.
        List<String> givenIds = List.of("some_incorrect_id_for_delete");

        ModelApiResponse response = $(api.deleteLanguages(givenIds));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createLanguagesWithoutKeyReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest(null);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        // Zero results with one error is the expected shape for a rejected single-item create
        // batch.
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguageWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        // The disabled create-validation tests below share one pattern. Each builds an "elx"
        // request with one invalid field, calls createLanguages directly and expects zero results
        // with one error. None of them adds anything to idsToDelete.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .customFields(Map.of("", ""));
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguageWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        // 51 random UUID custom fields, each key mapped to itself, as in the update variant but
        // attached to a create request.
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toMap(x -> x, x -> x));

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .customFields(customFields);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguagesWithDuplicatedCustomFieldsReturnErrorTest() throws ApiException {
        // A random UUID serves as the custom-field key and value in the map below.
        String givenKey = UUID.randomUUID().toString();

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .customFields(Map.of(givenKey, givenKey, givenKey, givenKey));
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguagesWithCustomFieldContainsWhitespacesReturnErrorTest() throws ApiException {
        // The key begins with a space and has another space before the UUID, so it carries
        // whitespace both at the start and inside.
        String givenKey = " sf " + UUID.randomUUID().toString();

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .customFields(Map.of(givenKey, givenKey));
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguagesWithIncorrectTagsReturnErrorTest() throws ApiException {
        // The tags list holds a single empty string.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .tags(List.of(""));
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguagesWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        // 501 random tags, one more than the 500 in the test name, on a create request.
        List<String> tags = IntStream.range(0, 501)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toList());

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .tags(tags);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    @Disabled
    public void createLanguagesWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        // An empty metadata map is attached to the create request, so metadata is present but has
        // no entries.
        HashMap<String, String> givenMetadata = new HashMap<>();

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .metadata(givenMetadata);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }


    @Test
    @Disabled
    public void createLanguagesWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A 101-character metadata key on a create request, one more than the 100 in the test
        // name.
        givenMetadata.put("a".repeat(101), UUID.randomUUID().toString());

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .metadata(givenMetadata);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }


    @Test
    @Disabled
    public void createLanguagesWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        HashMap<String, String> givenMetadata = new HashMap<>();
        // The same symbol-prefixed metadata key as the update variant, this time on a create
        // request.
        givenMetadata.put("#@)G?$0" + UUID.randomUUID().toString(), UUID.randomUUID().toString());

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .metadata(givenMetadata);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }


    @Test
    @Disabled
    public void createLanguagesWithMetadataValueLengthMoreThan200CharsReturnErrorTest() throws ApiException {
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A 201-character metadata value on a create request, under a random key.
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(201));

        CreateLanguageRequest createRequest = loadData.getCreateRequest("elx")
                .metadata(givenMetadata);
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse response = $(api.createLanguages(createRequestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Get Languages by ids
     *
     * Return Language data for the supplied Ids
     *
     * @throws ApiException
     */

    @Test
    public void getLanguagesNoArgumentsReturnEmptyTest() throws ApiException {
        // A record with key "chk" is created and sent to cleanup, but it plays no part in the read
        // below, which passes no ids.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("chk");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        String id = createResponse.getResults().get(0).getId();

        List<String> ids = Collections.emptyList();
        // An empty id list with limit 0 and skip 0 must return empty results and empty errors, not
        // an error.
        Integer limit = 0;
        Integer skip = 0;

        LanguageResponse response = $(api.getLanguages(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no result");
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(id);
    }

    @Test
    public void getLanguagesNoIdsWithLimitReturnOkTest() throws ApiException, InterruptedException {
        // The read below passes both created ids, so with limit 2 both records are expected back.
        CreateLanguageRequest createRequest = loadData.getCreateRequest("nog");
        CreateLanguageRequest createRequest1 = loadData.getCreateRequest("dyu");

        // One createTestData call with two requests, "nog" and "dyu", makes both records in a
        // single batch. Their ids are collected in result order.
        ModelApiResponse createResponse = loadData.createTestData(List.of(createRequest, createRequest1));

        List<String> ids = createResponse.getResults().stream().map(Result::getId).collect(Collectors.toList());

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        // Limit 2 matches the two requested ids, so a full page of two results is expected after
        // the pause.
        Integer limit = 2;
        Integer skip = 0;

        LanguageResponse response = $(api.getLanguages(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // Exactly two results and no errors are required, one for each created id.
        Assertions.assertEquals(response.getResults().size(), 2, "Result count should match limit");

        //Store for future deleting in @AfterAll method
        idsToDelete.addAll(ids);
    }

    /**
     * Two records are created in one batch, "ccp" and "cgg", and then read back together by their
     * ids.
     */
    @Test
    public void getLanguagesMultipleIdsReturnOkTest() throws ApiException, InterruptedException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("ccp");
        CreateLanguageRequest createRequest1 = loadData.getCreateRequest("cgg");

        ModelApiResponse createResponse = loadData.createTestData(List.of(createRequest, createRequest1));

        List<String> ids = createResponse.getResults().stream().map(Result::getId).collect(Collectors.toList());

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        // The limit equals the number of ids, 2 here, so every requested record fits in one page
        // with skip 0.
        Integer limit = ids.size();
        Integer skip = 0;

        LanguageResponse response = $(api.getLanguages(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // The result count must equal the number of requested ids, here 2, not a single result.
        Assertions.assertEquals(ids.size(), response.getResults().size(), "Should have single result");

        // containsAll requires every requested id to be among the returned ones, in any order.
        List<String> foundIds = response.getResults().stream().map(Language::getId).collect(Collectors.toList());
        Assertions.assertTrue(foundIds.containsAll(ids), "Found id should be equal to requested");

        //Store for future deleting in @AfterAll method
        idsToDelete.addAll(ids);
    }

    @Test
    public void getLanguagesMultipleIdsOneMalformedReturnOkTest() throws ApiException {
        // givenLimit is the number of create requests asked from the helper with key "cad", so
        // three records are expected. It is not passed to the read.
        Integer givenLimit = 3;
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(givenLimit, "cad");

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);

        // The created ids are collected into a list that gets one extra entry below. idsToDelete
        // copies the real ids before that happens.
        List<String> ids = createResponse.getResults().stream().map(Result::getId).collect(Collectors.toList());

        //These items should be deleted in AfterAll method
        idsToDelete.addAll(ids);

        // Appended after the real ids were copied into idsToDelete, so cleanup never tries to
        // delete it. With 3 records created, the read carries 4 ids and limit 4.
        ids.add("not_existed_id");

        Integer limit = ids.size();
        Integer skip = 0;

        LanguageResponse response = $(api.getLanguages(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should not have errors");
        // Exactly one error is expected, for the unknown id. The results list is only required to
        // be present, not counted.
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single error");
    }

    @Test
    public void getLanguagesMultipleIdsOneBlankReturnErrorTest() throws ApiException {
        Integer givenLimit = 3;
        // Same setup as the previous test with key "car": three records, their ids copied for
        // cleanup before the extra entry is added.
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(givenLimit, "car");

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);

        List<String> ids = createResponse.getResults().stream().map(Result::getId).collect(Collectors.toList());

        //Store for future deleting in @AfterAll method
        idsToDelete.addAll(ids);

        // The empty string is appended after the cleanup copy. With 3 created ids the request
        // sends 4 ids with limit 4, and exactly one error is expected, for the blank one.
        ids.add("");

        Integer limit = ids.size();
        Integer skip = 0;

        LanguageResponse response = $(api.getLanguages(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single result");
    }

    @Test
    public void getLanguagesIdWithWhitespaceBetweenReturnErrorTest() throws ApiException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("cay");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        // Only the first result is used, and a space is inserted at its midpoint. For a
        // 24-character id, length/2 is 12, giving the first 12 characters, a space, then the last
        // 12, which is 25 characters in all. An odd length such as 25 splits into 12 and 13.
        ModelApiResponse createResponse = loadData.createTestData(createRequestList);

        //First half of Id string + " " + Second half of Id string
        List<String> givenIdsWithSpaceBetween = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(id -> id
                        .substring(0, (id.length() / 2))
                        .concat(" ")
                        .concat(id.substring((id.length() / 2)))  )
                .collect(Collectors.toList());

        // The limit is 1, the size of the one-element list of altered ids.
        Integer limit = givenIdsWithSpaceBetween.size();
        Integer skip = 0;

        LanguageResponse response = $(api.getLanguages(givenIdsWithSpaceBetween, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        // The error count must equal the number of altered ids sent, 1, and no result may come
        // back. The real id, not the spaced one, is what goes to cleanup.
        Assertions.assertEquals(givenIdsWithSpaceBetween.size(), response.getErrors().size(), "Should have single error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should not return result");

        //Store for future deleting in @AfterAll method
        idsToDelete.add(createResponse.getResults().get(0).getId());
    }


    /**
     * Creates a record with key "cay" and removes it through a query rather than by ids. The
     * record is deleted here and so never reaches idsToDelete.
     */
    @Test
    public void deleteLanguagesByQueryTest() throws ApiException, InterruptedException {
        CreateLanguageRequest createRequest = loadData.getCreateRequest("cay");
        List<CreateLanguageRequest> createRequestList = loadData.getCreateRequestAsList(createRequest);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);

        String id = createResponse.getResults().get(0).getId();

        //Entities take some time to appear in the API. We need to wait while backend update search data.
        Thread.sleep(5000);

        // One should-clause on field "id" holding the created id, with shouldMatch 1, selects
        // exactly that record for deletion.
        QueryRequest body = new QueryRequest()
                .addShouldItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)))
                .shouldMatch(1);

        // Unlike the id-based delete test there is no retry when the count is zero, so this test
        // relies on the single five-second pause alone.
        ModelApiResponse deleteResponse = $(api.deleteLanguagesByQuery(body));

        Assertions.assertNotNull(deleteResponse);
        Assertions.assertNotNull(deleteResponse.getResults());
        Assertions.assertNotNull(deleteResponse.getErrors());
        // Success is measured by resultCount 1 in meta and an empty errors list.
        Assertions.assertEquals(1, deleteResponse.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, deleteResponse.getErrors().size(), "Errors should be empty");
    }
    
}
