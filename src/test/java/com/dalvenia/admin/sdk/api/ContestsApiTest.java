/*
 * Integration tests that drive the contests API end to end against a running service. setUp
 * creates one product, a competition that uses it, a tag and a custom field, and every test then
 * creates contests for that competition, either through LoadContestsData or through the api field
 * directly. Success tests read contests back by id, by query, as a leaderboard or as clone
 * candidates, and compare them with the request that made them. Error tests each change one field
 * of a valid create request and expect no result and exactly one error. Created ids collect in
 * instance lists that cleanUp deletes after the last test, which works because the class shares
 * one test instance.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadCompetitionsData;
import com.dalvenia.admin.sdk.data.LoadContestsData;
import com.dalvenia.admin.sdk.data.LoadCustomFieldsData;
import com.dalvenia.admin.sdk.data.LoadProductsData;
import com.dalvenia.admin.sdk.data.LoadTagsData;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CloneContestResponse;
import com.dalvenia.admin.sdk.model.Contest;
import com.dalvenia.admin.sdk.model.ContestLeaderboardResponse;
import com.dalvenia.admin.sdk.model.ContestResponse;
import com.dalvenia.admin.sdk.model.ContestStateOperations;
import com.dalvenia.admin.sdk.model.CreateContestForCompetitionRequest;
import com.dalvenia.admin.sdk.model.CreateRewardRequest;
import com.dalvenia.admin.sdk.model.Leaderboard;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.RankingStrategy;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.model.Translation;
import com.dalvenia.admin.sdk.model.TranslationEntry;
import com.dalvenia.admin.sdk.model.UpdateContestRequest;
import com.dalvenia.admin.sdk.model.UpdateContestStateRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;
import com.dalvenia.admin.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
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
 * API tests for ContestsApi
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public class ContestsApiTest implements CompleteableFutureTestWrapper {

    /**
     * Used only in the catch blocks of setUp and cleanUp; tests report failures through
     * assertions, not through this logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(ContestsApiTest.class);

    /**
     * Contests client taken from the shared factory once the constructor has initialised it. Every
     * test call goes through it, and each call returns a future that tests resolve either with the
     * wrapper's $ helper or with join().
     */
    private final ContestsApiWs api;
    /**
     * Contest loader: builds valid create requests bound to a competition id, creates contests for
     * tests that need one before the step under test, and deletes the ids gathered in idsToDelete
     * during cleanUp.
     */
    private final LoadContestsData loadData;
    /**
     * These four loaders serve only setUp and cleanUp. They create the product, competition, tag
     * and custom field that contests depend on, and later delete them through the matching delete
     * lists below.
     */
    private final LoadCompetitionsData loadCompetitionsData;
    private final LoadProductsData loadProductsData;
    private final LoadTagsData loadTagsData;
    private final LoadCustomFieldsData loadCustomFieldsData;

    /**
     * Set in setUp from the tag loader. The same string is sent as a contest tag and is also
     * stored in tagIdsToDelete as the value to delete.
     */
    private String tagKey;
    /**
     * Key of a custom field created in setUp with AppliesTo.CONTEST. It is used as the map key
     * when the ordered tag-and-custom-field test creates its contest.
     */
    private String customFieldKey;

    /**
     * Ids of contests made by tests. Each test adds its ids as its last step, after its assertions
     * have passed. Because the instance is per class, entries from all tests build up here until
     * cleanUp passes the whole list to the contest loader.
     */
    private final List<String> idsToDelete = new ArrayList<>();

    /**
     * Set once in setUp and passed to every create request.
     */
    private String competitionId;
    /**
     * Delete lists for setUp's own entities. The competition, product and tag lists get one entry
     * each in setUp, while customFieldIdsToDelete is passed whole to the custom field loader
     * instead of being added to here.
     */
    private final List<String> competitionIdsToDelete = new ArrayList<>();
    private final List<String> productIdsToDelete = new ArrayList<>();
    private final List<String> tagIdsToDelete = new ArrayList<>();
    private final List<String> customFieldIdsToDelete = new ArrayList<>();

    /**
     * The factory must be initialised from the built admin config before
     * ApiClientFactoryUtil.factory is read on the next line. Any exception here is declared and
     * propagates, so JUnit cannot create the shared instance and no test or lifecycle method of
     * the class runs.
     */
    public ContestsApiTest() throws Exception {
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        this.api = ApiClientFactoryUtil.factory.getContestsApi();
        this.loadData = new LoadContestsData();
        loadCompetitionsData = new LoadCompetitionsData();
        loadProductsData = new LoadProductsData();
        loadCustomFieldsData = new LoadCustomFieldsData();
        loadTagsData = new LoadTagsData();
    }

    @BeforeAll
    public void setUp() {
        // ApiException and InterruptedException are logged and rethrown, so a failed setup stops
        // the class before any test runs with a null competition id or keys.
        try {
            // Passing null builds a product request with no extra input. The product is created
            // first because the competition request on the lines below needs the product's id.
            var productsReq = loadProductsData.getCreateRequest(null);
            // createTestData takes a list; the product id is read from the first result, so an
            // empty results list would throw here rather than be caught below.
            var productRes = loadProductsData.createTestData(List.of(productsReq));
            // The five-second pauses after the product and after the competition separate each
            // create from the step that uses the new entity.
            Thread.sleep(5000);
            var productId = productRes.getResults().get(0).getId();
            // The competition request is built around the single product id, so the competition is
            // tied to the product made just above.
            final var createRequest = loadCompetitionsData.getCreateRequest(List.of(productId));
            // The first result's id becomes competitionId. Every contest create in the class uses
            // this value, except the two tests that replace it with null or an unknown id.
            competitionId = loadCompetitionsData.createTestData(createRequest).getResults().get(0).getId();
            Thread.sleep(5000);
            // Both ids are recorded only after both creates have returned, so a failure before
            // this point leaves these lists empty.
            competitionIdsToDelete.add(competitionId);
            productIdsToDelete.add(productId);

            // The tag key is recorded for deletion right away. The same key is later sent as a
            // contest tag in two tests.
            tagKey = loadTagsData.getModel();
            tagIdsToDelete.add(tagKey);
            // The custom field loader receives the delete list itself, plus the CONTEST target.
            // Its key is what the contest request later uses in its customFields map.
            customFieldKey = loadCustomFieldsData.getModel(customFieldIdsToDelete, AppliesTo.CONTEST);
        } catch (ApiException | InterruptedException e) {
            logger.error("error", e);
            throw new IllegalStateException("Setup failed", e);
        }
    }

    /**
     * Runs once after every test. Contests, competitions, products, tags and custom fields are
     * removed in that order, and each list is passed whole to its loader.
     */
    @AfterAll
    public void cleanUp() {
        try {
            // The five-second pause separates the writes of the last test from the first delete.
            Thread.sleep(5000);
            // Contests are deleted before the competition they were created for, and the
            // competition before the product it uses.
            loadData.deleteTestData(idsToDelete);
            loadCompetitionsData.deleteTestData(competitionIdsToDelete);
            loadProductsData.deleteTestData(productIdsToDelete);
            loadTagsData.deleteTestData(tagIdsToDelete);
            loadCustomFieldsData.deleteTestData(customFieldIdsToDelete);
        } catch (ApiException | InterruptedException e) {
            // A failure is logged, and one failing delete stops the later deletes in the block
            // without failing the run.
            logger.error("error", e);
        }
    }

    /**
     * Sends one valid request straight through the API and waits with join() instead of the $
     * helper. It checks that exactly one result with an id comes back; errors is only required to
     * be non-null, not empty.
     */
    @Test
    public void createContestsReturnOkTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse response = api.createContests(createRequest).join();

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // The id is recorded only after the asserts pass, so cleanUp deletes the contest.
        String id = response.getResults().get(0).getId();
        idsToDelete.add(id);
    }

    /**
     * Same create path as the plain success test, with a translation attached; only the count and
     * id of the result are checked, not the translation.
     */
    @Test
    public void createContestsWithTranslationsReturnOkTest() throws ApiException {
        // The single entry names the field "name" with text "Given". The Translation holds only
        // this entry, and no other property is set on it in this code.
        final var translationEntry = new TranslationEntry();
        translationEntry.setFieldName("name");
        translationEntry.setText("Given");

        final var translation = new Translation();
        translation.setTranslations(List.of(translationEntry));

        // The chained translations(...) call sets the translation list on the loader's request
        // before it is sent.
        final var createRequest = loadData
                .getCreateRequest(competitionId)
                .translations(List.of(translation));

        // This test also resolves its future with join() instead of the $ helper.
        ModelApiResponse response = api.createContests(createRequest).join();

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        String id = response.getResults().get(0).getId();
        idsToDelete.add(id);
    }

    @Order(2)
    @Test
    public void createContestsWithTagsAndCustomFieldsReturnOkTest() throws ApiException, InterruptedException {
        // One tag and a custom field map of customFieldKey to List.of(1) are added to a valid
        // request, giving exactly one entry of each to check after the read.
        final var createRequest = loadData
                .getCreateRequest(competitionId)
                .tags(List.of(tagKey))
                .customFields(Map.of(customFieldKey, List.of(1)));

        // Unlike the two tests above, this one resolves its future with the wrapper's $ helper.
        ModelApiResponse createResponse = $(api.createContests(createRequest));

        Assertions.assertNotNull(createResponse);

        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertNotNull(createResponse.getErrors());

        Assertions.assertEquals(1, createResponse.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(createResponse.getResults().get(0).getId(), "Created entity should has id");

        String id = createResponse.getResults().get(0).getId();
        List<String> ids = List.of(id);
        final var limit = 1;
        final var skip = 0;
        // Five-second pause between the create and the read of the same contest.
        Thread.sleep(5000);
        // Looks up by the new id with limit 1 and skip 0, so at most one contest can come back.
        var response = $(api.getContests(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // The expected count is the limit variable, 1, which also equals the number of ids asked
        // for.
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        // One custom field and one tag are expected, matching the single map entry and single tag
        // sent on create.
        Assertions.assertEquals(1, response.getResults().get(0).getCustomFields().size());
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());

        idsToDelete.add(id);
    }

    /**
     * Creates a contest with no tags, then updates it with an update request holding only its id
     * and the setup tag. The read afterwards must show that tag while keeping the name and
     * constraints from the create.
     */
    @Test
    public void updateContestsWithTagsReturnOkTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);
        // Created through the loader rather than api.createContests. get(0) assumes the new
        // contest is the first result of the loader's response.
        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();

        // Only id and tags are set on the update request; the assertions below depend on the other
        // fields surviving the update.
        final var given = new UpdateContestRequest().id(id).tags(List.of(tagKey));

        // A fifteen-second pause, longer than the five seconds used before most reads, comes
        // before the update.
        Thread.sleep(15000);
        ModelApiResponse updated = $(api.updateContest(given));

        Assertions.assertNotNull(updated);
        Assertions.assertNotNull(updated.getResults());
        Assertions.assertNotNull(updated.getErrors());
        Assertions.assertEquals(1, updated.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(updated.getResults().get(0).getId(), "Created entity should has id");

        String updatedId = updated.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);
        final var limit = 1;
        final var skip = 0;
        // The read follows the update directly, with no pause.
        ContestResponse response = $(api.getContests(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        Contest item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        // The name must still match the create request, showing that an update carrying only tags
        // leaves the name unchanged.
        Assertions.assertEquals(createRequest.getName(), item.getName(), "Found name should be equal to created previously");
        Assertions.assertNotNull(item.getSpaceName(), "Space name should exist");

        // containsAll rather than equals: the stored contest may hold constraints beyond those
        // sent, but it must hold every one of them.
        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        Assertions.assertNotNull(item.getTags());
        // Exactly one tag, the setup tag sent in the update.
        Assertions.assertEquals(1, item.getTags().size());
        idsToDelete.add(id);
    }

    /**
     * Creates a contest through the loader, waits, reads it back by id, and compares id, name,
     * description, space name and constraints with the create request.
     */
    @Test
    public void getSingleContestReturnsOkTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // The arguments are the id list, limit 1 and skip 0.
        ContestResponse response = $(api.getContests(List.of(id), 1, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        Contest item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(createRequest.getName(), item.getName(), "Found name should be equal to created previously");
        // Unlike the update tests, description is compared here because nothing changes it after
        // the create.
        Assertions.assertEquals(createRequest.getDescription(), item.getDescription(), "Found Description should be equal to created previously");
        Assertions.assertNotNull(item.getSpaceName(), "Space name should exist");

        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        idsToDelete.add(id);
    }

    /**
     * Runs the same create, pause and read steps as getSingleContestReturnsOkTest and asserts the
     * same fields on the returned contest.
     */
    @Test
    public void getSingleContestMustHaveSubRulesReturnsOkTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        ContestResponse response = $(api.getContests(List.of(id), 1, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        Contest item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(createRequest.getName(), item.getName(), "Found name should be equal to created previously");
        Assertions.assertEquals(createRequest.getDescription(), item.getDescription(), "Found Description should be equal to created previously");
        Assertions.assertNotNull(item.getSpaceName(), "Space name should exist");

        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        idsToDelete.add(id);
    }

    /**
     * Finds the new contest through a query request instead of an id lookup, then compares the
     * same fields plus maxNumberOfEntrants.
     */
    @Test
    public void getContestsByQueryTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);


        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();
        // One should clause matches the field "id" against a list holding only the new id, and
        // shouldMatch is 1, the number of should clauses given.
        QueryRequest givenQuery =
                new QueryRequest().addShouldItem(
                                new QueryMultiple().queryField("id").queryValues(List.of(id)))
                        .shouldMatch(1);
        Thread.sleep(5000);
        // The query goes through getContestsByQuery after the same five-second pause that the id
        // lookups use.
        ContestResponse response = $(api.getContestsByQuery(givenQuery));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // Exactly one result: the query names a single id.
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        Contest item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(createRequest.getName(), item.getName(), "Found name should be equal to created previously");
        // maxNumberOfEntrants is compared as well, so this read checks a numeric field from the
        // create request, not only text fields.
        Assertions.assertEquals(createRequest.getMaxNumberOfEntrants(), item.getMaxNumberOfEntrants(), "Found Competition Type should be equal to created previously");
        Assertions.assertEquals(createRequest.getDescription(), item.getDescription(), "Found Description should be equal to created previously");
        Assertions.assertNotNull(item.getSpaceName(), "Space name should exist");
        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        idsToDelete.add(id);
    }

    /**
     * Reads the new contest as a leaderboard entry, passing the contest id and the values 1 and 0,
     * and compares id, constraints and space name.
     */
    @Test
    public void getContestsLeaderboardByIdTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // The response is a ContestLeaderboardResponse whose results are Leaderboard items, not
        // Contest items.
        ContestLeaderboardResponse response = $(api.getContestsLeaderboardById(id, 1, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        Leaderboard item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        // The constraints must equal the create request's constraints exactly. The containsAll
        // check on the next line is also true whenever this equality holds.
        Assertions.assertEquals(createRequest.getConstraints(), item.getConstraints(), "Found Constraints should be equal to created previously");
        Assertions.assertNotNull(item.getSpaceName(), "Space name should exist");
        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        idsToDelete.add(id);
    }

    /**
     * Asks for the contests of the setup competition that can be cloned and finds the contest made
     * here among them.
     */
    @Test
    public void getContestsToCloneTest() throws ApiException, InterruptedException {
        // The contest is created under the setup competition, which is the id passed to
        // getContestsToClone below.
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();
        // The ten-second pause here is twice the five seconds used before the id lookups.
        Thread.sleep(10000);
        // The lookup is by competition id, so the response can hold candidates for other contests
        // of the same competition, including those made by earlier tests.
        CloneContestResponse response = $(api.getContestsToClone(competitionId));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");

        // Clone results are create requests, not contests, so the contest made here is found by
        // its unique name and only constraints are compared.
        List<CreateContestForCompetitionRequest> made = response.getResults().stream()
                .filter(candidate -> createRequest.getName().equals(candidate.getName()))
                .collect(Collectors.toList());
        // Exactly one candidate may carry this request's name; two candidates with the same name
        // would make the count 2 and fail here.
        Assertions.assertEquals(1, made.size(), "Should have the created contest among the candidates");
        CreateContestForCompetitionRequest item = made.get(0);
        // Equality and containsAll are both checked on the candidate's constraints; the equality
        // alone already implies the containment.
        Assertions.assertEquals(createRequest.getConstraints(), item.getConstraints(), "Found Constraints should be equal to created previously");
        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        idsToDelete.add(id);
    }

    /**
     * Creates a contest, replaces its description with a random UUID string, and checks that the
     * read shows the new description while the name and maximum entrants still come from the
     * create request.
     */
    @Test
    public void updateContestTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();

        // A random UUID gives a description that cannot match the loader's own, so a matching read
        // shows that the update was applied.
        var givenDescription = UUID.randomUUID().toString();
        final var given = new UpdateContestRequest().id(id).description(givenDescription);

        // Fifteen seconds pass between the create and the update, as in the other tests that
        // update contest fields.
        Thread.sleep(15000);
        ModelApiResponse updated = $(api.updateContest(given));

        Assertions.assertNotNull(updated);
        Assertions.assertNotNull(updated.getResults());
        Assertions.assertNotNull(updated.getErrors());
        Assertions.assertEquals(1, updated.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(updated.getResults().get(0).getId(), "Created entity should has id");

        String updatedId = updated.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);
        final var limit = 1;
        final var skip = 0;
        // The read uses the id returned by the update, and the assertion below checks that it
        // equals the created id.
        ContestResponse response = $(api.getContests(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        Contest item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(createRequest.getName(), item.getName(), "Found name should be equal to created previously");
        Assertions.assertEquals(createRequest.getMaxNumberOfEntrants(), item.getMaxNumberOfEntrants(), "Found Competition Type should be equal to created previously");
        // The description is compared with the UUID sent in the update, not with the create
        // request's description.
        Assertions.assertEquals(givenDescription, item.getDescription(), "Found Description should be equal to created previously");
        Assertions.assertNotNull(item.getSpaceName(), "Space name should exist");
        Assertions.assertTrue(item.getConstraints().containsAll(createRequest.getConstraints()), "Found constraints should contain all of" + createRequest.getConstraints());
        idsToDelete.add(id);
    }

    /**
     * Creates a contest, sends one state change to ACTIVE through the list-based state endpoint,
     * and reads the contest back by the returned id.
     */
    @Test
    public void updateContestsStateTest() throws ApiException, InterruptedException {
        var createRequest = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();


        // ACTIVE is the only state operation sent; the read below does not check the contest's
        // status.
        var givenStatus = ContestStateOperations.ACTIVE;


        // The state request names the contest by contestId rather than id, unlike
        // UpdateContestRequest.
        final var given = new UpdateContestStateRequest().contestId(id).status(givenStatus);

        Thread.sleep(5000);
        // updateContestsState takes a list; here it carries a single request, so exactly one
        // result is expected.
        ModelApiResponse updated = $(api.updateContestsState(List.of(given)));

        Assertions.assertNotNull(updated);
        Assertions.assertNotNull(updated.getResults());
        Assertions.assertNotNull(updated.getErrors());
        Assertions.assertEquals(1, updated.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(updated.getResults().get(0).getId(), "Created entity should has id");

        String updatedId = updated.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);
        var limit = 1;
        var skip = 0;
        ContestResponse response = $(api.getContests(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // After the state change only the count and the id are asserted.
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");

        Contest item = response.getResults().get(0);
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        idsToDelete.add(id);
    }

    /**
     * An empty id list with limit 0 and skip 0 must yield no results and no errors. The contest
     * created first is never read; it is only recorded for deletion.
     */
    @Test
    public void getContestsNoArgumentsReturnEmptyTest() throws ApiException {
        final var request = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(request);

        String id = createResponse.getResults().get(0).getId();

        List<String> ids = Collections.emptyList();
        // Compare the next test: with an empty id list, limit 3 gives three results, while limit 0
        // here must give none.
        Integer limit = 0;
        Integer skip = 0;
        ContestResponse response = $(api.getContests(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no result");
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");

        idsToDelete.add(id);
    }

    /**
     * Creates three contests, then asks for contests with an empty id list and limit 3, and checks
     * that exactly three come back.
     */
    @Test
    public void getContestsNoIdsWithLimitReturnOkTest() throws ApiException {
        // getCreateRequestAsList(3, competitionId) yields three requests for the setup
        // competition, which are created in one call.
        final var requestList = loadData.getCreateRequestAsList(3, competitionId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        ArrayList<String> emptyIdList = new ArrayList<>();

        ContestResponse response = $(api.getContests(emptyIdList, 3, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // The returned contests are not matched to the three just created; only their count is
        // checked against the limit.
        Assertions.assertEquals(3, response.getResults().size(), "Result count should match limit");

        // All three created ids are mapped from the create response and recorded for deletion.
        idsToDelete.addAll(
                createResponse.getResults().stream()
                        .map(Result::getId)
                        .collect(Collectors.toList())
        );
    }

    /**
     * Creates three contests and reads them back in one call by their ids, expecting each of them
     * in the results.
     */
    @Test
    public void getContestsMultipleIdsReturnOkTest() throws ApiException {
        final var requestList = loadData.getCreateRequestAsList(3, competitionId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        List<String> givenIds = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // List.copyOf gives an unmodifiable copy. The limit equals its size, 3, so the limit
        // cannot cut off any of the requested contests.
        List<String> ids = List.copyOf(givenIds);
        int limit = ids.size();
        ContestResponse response = $(api.getContests(ids, limit, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(givenIds.size(), response.getResults().size(), "Should have single result");

        List<String> foundIds = response.getResults().stream().map(Contest::getId).collect(Collectors.toList());
        // Every created id must appear among the found ids; order does not matter.
        Assertions.assertTrue(foundIds.containsAll(givenIds), "Found id should be equal to requested");
        idsToDelete.addAll(givenIds);
    }

    /**
     * Asks for the three created ids plus a fourth made by upper-casing the first one. It expects
     * three results, no errors, and only requested ids among the results.
     */
    @Test
    public void getContestsMultipleIdsOneMalformedReturnErrorTest() throws ApiException {
        final var requestList = loadData.getCreateRequestAsList(3, competitionId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        List<String> givenIds = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());
        // The fourth id is the first real id with toUpperCase applied, so it differs from the real
        // id only in letter case.
        String nonExistingId = givenIds.get(0)
                .toUpperCase();

        givenIds.add(nonExistingId);
        // The copy holds four ids, and the limit is set to 4.
        List<String> ids = List.copyOf(givenIds);
        int limit = ids.size();
        ContestResponse response = $(api.getContests(ids, limit, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // Expected results are 4 - 1 = 3: the three created contests, without the upper-cased id.
        Assertions.assertEquals(givenIds.size() - 1, response.getResults().size(), "Should have requested valid results");

        List<String> foundIds = response.getResults().stream().map(Contest::getId).collect(Collectors.toList());
        // The containsAll runs in reverse from the previous test: each found id must be one of the
        // ids asked for.
        Assertions.assertTrue(givenIds.containsAll(foundIds), "Found id should be equal to requested");
        // remove(Object) drops the first element equal to the upper-cased id, leaving the three
        // created ids for cleanup.
        givenIds.remove(nonExistingId);
        idsToDelete.addAll(givenIds);
    }

    /**
     * Adds the literal "nonExistingId" to three real ids and expects the response to carry at
     * least one error. The results list is only checked for non-null.
     */
    @Test
    public void getContestsMultipleIdsOneBlankReturnErrorTest() throws ApiException, InterruptedException {
        final var requestList = loadData.getCreateRequestAsList(3, competitionId);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        List<String> givenIds = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());
        // Five-second pause after the three creates, before the lookup.
        Thread.sleep(5000);
        String nonExistingId = "nonExistingId";
        givenIds.add(nonExistingId);
        List<String> ids = List.copyOf(givenIds);
        int limit = ids.size();
        ContestResponse response = $(api.getContests(ids, limit, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        // Only non-emptiness of errors is asserted; neither the number of errors nor the number of
        // results is fixed.
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have errors");

        givenIds.remove(nonExistingId);
        idsToDelete.addAll(givenIds);
    }

    /**
     * Appends one space to the created id and expects the lookup to succeed with no errors and at
     * least one result.
     */
    @Test
    public void getContestsIdWithWhitespaceReturnOkTest() throws ApiException {
        final var request = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(request);

        String id = createResponse.getResults().get(0).getId();
        // stripTrailing first removes any trailing whitespace, then exactly one space is added;
        // for example, "abc" becomes "abc ".
        String idWithSpaces = id.stripTrailing() + " ";
        ContestResponse response = $(api.getContests(List.of(idWithSpaces), 1, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no error");
        // Two asserts on the same fact: the error list is empty, and its size is 0.
        Assertions.assertEquals(0, response.getErrors().size(), "Should have no error");
        Assertions.assertFalse(response.getResults().isEmpty(), "Should not return result");
        idsToDelete.add(id);
    }

    /**
     * Puts one space into the middle of the created id and expects one error and no results.
     */
    @Test
    public void getContestsIdWithWhitespaceBetweenReturnErrorTest() throws ApiException, InterruptedException {
        final var request = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(request);

        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // The split point is id.length() / 2 on the unstripped id. For "abcdef", the length 6
        // gives 3, making "abc def"; for "abcdefg", the length 7 also gives 3, making "abc defg".
        String idWithSpaces = id.stripLeading()
                .substring(0, id.length() / 2)
                .concat(" ")
                .concat(id.substring(id.length() / 2));

        ContestResponse response = $(api.getContests(List.of(idWithSpaces), 1, 0));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        // Exactly one error for the one malformed id, with the results list empty.
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should not return result");
        idsToDelete.add(id);
    }

    /**
     * Like the other create error tests below, this one changes one field of a valid loader
     * request, sends it with $, and expects zero results and exactly one error. No id is recorded,
     * because no contest is expected.
     */
    @Test
    public void createContestWithoutCompetitionIdReturnErrorTest() throws ApiException {
        // competitionId is set to null after the loader has bound the setup competition, so the
        // request names no competition.
        final var createRequest = loadData.getCreateRequest(competitionId)
                .competitionId(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithNonExistentCompetitionIdReturnErrorTest() throws ApiException {
        // The literal id names no competition that this class created.
        final var createRequest = loadData.getCreateRequest(competitionId)
                .competitionId("competition_id_that_does_not_exist");

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Disabled
    @Test
    public void createContestWithoutRowReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .row(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send row 25.
     */
    @Disabled
    @Test
    public void createContestWithIncorrectRowNotBetween1and20ReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .row(25);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * round is set to null; everything else comes from a valid loader request.
     */
    @Test
    public void createContestWithoutRoundReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .round(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * round is set to 25, the same out-of-range value the disabled row test uses.
     */
    @Test
    public void createContestWithIncorrectRoundNotBetween1and20ReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .round(25);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * roundType is set to null.
     */
    @Test
    public void createContestWithoutRoundTypeReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .roundType(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * groupStage 0. The next test uses -1, so both zero and a negative value are sent.
     */
    @Test
    public void createContestWithIncorrectGroupStage0ReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .groupStage(0);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * groupStage is set to -1.
     */
    @Test
    public void createContestWithIncorrectGroupStageNegativeReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .groupStage(-1);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * "x".repeat(15_001) builds a group stage label of 15,001 characters.
     */
    @Test
    public void createContestWithIncorrectGroupStageLabelLengthReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .groupStageLabel("x".repeat(15_001));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * The name is set to null.
     */
    @Test
    public void createContestWithoutNameReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .name(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * The name is set to 15,001 characters, the same length used for the group stage label.
     */
    @Test
    public void createContestWithIncorrectNameLengthReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .name("x".repeat(15_001));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * The description is set to 100,001 characters.
     */
    @Test
    public void createContestWithIncorrectDescriptionLengthReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .description("x".repeat(100_001));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * The request sends a description of 100,001 characters.
     */
    @Test
    public void createContestWithIncorrectTermsAndConditionsLengthReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .description("x".repeat(100_001));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send entrantsFromContest as null.
     */
    @Disabled
    @Test
    public void createContestWithoutEntrantsFromContestsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .entrantsFromContest(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * entrantsFromContest holds a single empty string, so the list itself is present but its one
     * entry is blank.
     */
    @Test
    public void createContestWithEntrantsFromContestsHavingEmptyStringReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .entrantsFromContest(List.of(""));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * maxNumberOfEntrants 0. The next test uses -1.
     */
    @Test
    public void createContestWithIncorrectMaxNumberOfEntrants0ReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .maxNumberOfEntrants(0);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * maxNumberOfEntrants is set to -1.
     */
    @Test
    public void createContestWithIncorrectMaxNumberOfEntrantsNegativeReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .maxNumberOfEntrants(-1);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Maximum and minimum are both set to 1, so the maximum equals the minimum.
     */
    @Test
    public void createContestWithIncorrectMaxNumberOfEntrantsSameAsMinimumNumberOfEntrantsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .maxNumberOfEntrants( 1)
                .minNumberOfEntrants(1);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Maximum 1 with minimum 2, so the maximum is one below the minimum.
     */
    @Test
    public void createContestWithIncorrectMaxNumberOfEntrantsLowerThanMinimumNumberOfEntrantsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .maxNumberOfEntrants( 1)
                .minNumberOfEntrants(2);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * minNumberOfEntrants is set to null, while the loader's maximum is kept.
     */
    @Test
    public void createContestWithoutMinimumNumberOfEntrantsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .minNumberOfEntrants(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * minNumberOfEntrants is set to 0.
     */
    @Test
    public void createContestWithIncorrectMinNumberOfEntrants0ReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .minNumberOfEntrants(0);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * minNumberOfEntrants is set to -1.
     */
    @Test
    public void createContestWithIncorrectMinNumberOfEntrantsNegativeReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .minNumberOfEntrants(-1);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Disabled("Sends the same request as createContestsReturnOkTest: the rule-set change it names is missing, and no rule-set member exists")
    @Test
    public void createContestWithoutRuleSetsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Disabled("Sends the same request as createContestsReturnOkTest: the rule-set change it names is missing, and no rule-set member exists")
    @Test
    public void createContestWithEmptyRuleSetsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * scheduledStartDate is set to null.
     */
    @Test
    public void createContestWithoutScheduledStartDateReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .scheduledStartDate(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * scheduledEndDate is set to null.
     */
    @Test
    public void createContestWithoutScheduledEndDateReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .scheduledEndDate(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * The start is set two days after now, and the end is set to now, so the start falls two days
     * after the end.
     */
    @Test
    public void createContestWithScheduledStartDateAfterScheduledEndDateReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .scheduledStartDate(DateUtil.nowPlusDays(2))
                .scheduledEndDate(DateUtil.now());

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * The whole strategies object is set to null.
     */
    @Test
    public void createContestWithoutStrategyReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithoutStrategyTypeReturnErrorTest() throws ApiException {

        // The strategies object is taken from one getCreateRequest call and its strategyType is
        // set to null. It is then set on the request from a second call, so only that request is
        // sent.
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().strategyType(null);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithoutRankingStrategyReturnErrorTest() throws ApiException {

        // The same two-call pattern as above, here with rankingStrategy set to null.
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().rankingStrategy(null);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would replace the ranking strategy with a new RankingStrategy whose
     * constraints are null.
     */
    @Disabled
    @Test
    public void createContestWithoutRankingStrategyFieldConstraintsReturnErrorTest() throws ApiException {

        var strategy = loadData.getCreateRequest(competitionId).getStrategies()
                .rankingStrategy(new RankingStrategy().constraints(null));

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send a ranking strategy whose one constraint is
     * "Non_existent_string".
     */
    @Disabled
    @Test
    public void createContestWithIncorrectRankingStrategyReturnErrorTest() throws ApiException {
        var strategy = loadData.getCreateRequest(competitionId).getStrategies()
                .rankingStrategy(new RankingStrategy().constraints(List.of("Non_existent_string")));
        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * scoringStrategy is set to null inside the strategies object before that object is put on a
     * second request.
     */
    @Test
    public void createContestWithoutScoringStrategyReturnErrorTest() throws ApiException {

        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(null);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Builds its strategies object the same way as the previous test, with scoringStrategy(null).
     */
    @Test
    public void createContestWithEmptyScoringStrategyReturnErrorTest() throws ApiException {
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(null);
        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithoutScoringStrategyLimitUpdatesToReturnErrorTest() throws ApiException {
        // Three getCreateRequest calls are chained. The first supplies the scoring strategy, with
        // limitUpdatesTo set to null; the second supplies strategies holding it; and the third
        // request carries those strategies.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().limitUpdatesTo(null);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithNegativeScoringStrategyLimitUpdatesToReturnErrorTest() throws ApiException {
        // The same three-call pattern, with limitUpdatesTo set to -1.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().limitUpdatesTo(-1);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithoutScoringStrategySumBestXOfReturnErrorTest() throws ApiException {
        // sumBestXOf is set to null in the scoring strategy.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().sumBestXOf(null);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithNegativeScoringStrategySumBestXOfToReturnErrorTest() throws ApiException {
        // sumBestXOf is set to -1.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().sumBestXOf(-1);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithoutScoringStrategyLastUpdateTimeStampReturnErrorTest() throws ApiException {
        // lastUpdateTimeStamp is set to null.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().lastUpdateTimeStamp(null);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithNegativeScoringStrategyLastUpdateTimeStampToReturnErrorTest() throws ApiException {
        // lastUpdateTimeStamp is set to -1L; the L suffix marks the value as a long.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().lastUpdateTimeStamp(-1L);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithoutScoringStrategyRecordTimeWhenSumReachesReturnErrorTest() throws ApiException {
        // recordTimeWhenSumReaches is set to null.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().recordTimeWhenSumReaches(null);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    @Test
    public void createContestWithNegativeScoringStrategyRecordTimeWhenSumReachesToReturnErrorTest() throws ApiException {
        // recordTimeWhenSumReaches is set to -1.0; the decimal point marks the value as a double.
        var scoringStrategy = loadData.getCreateRequest(competitionId).getStrategies().getScoringStrategy().recordTimeWhenSumReaches(-1.0);
        var strategy = loadData.getCreateRequest(competitionId).getStrategies().scoringStrategy(scoringStrategy);

        final var createRequest = loadData.getCreateRequest(competitionId)
                .strategies(strategy);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send rewards as a list of 101 empty CreateRewardRequest objects.
     */
    @Disabled
    @Test
    public void createContestWithRewardsObjectSizeGreaterThan100ReturnErrorTest() throws ApiException {
        // IntStream.range(0, 101) counts from 0 to 100, so it yields 101 indexes and one new
        // reward request for each.
        var givenRewards = IntStream.range(0, 101).mapToObj(i -> new CreateRewardRequest()).collect(Collectors.toList());

        final var createRequest = loadData.getCreateRequest(competitionId)
                .rewards(givenRewards);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send constraints as null.
     */
    @Disabled
    @Test
    public void createContestWithoutConstraintsReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .constraints(null);

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send constraints holding one empty string.
     */
    @Disabled
    @Test
    public void createContestWithConstraintsHavingAnEmptyStringReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .constraints(List.of(""));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Skipped by JUnit. It would send the single constraint "incorrect_string".
     */
    @Disabled
    @Test
    public void createContestWithConstraintsHavingIncorrectStringReturnErrorTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest(competitionId)
                .constraints(List.of("incorrect_string"));

        ModelApiResponse response = $(api.createContests(createRequest));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

    }

    /**
     * Order 5 runs this test second, after the order-2 test. It creates a contest, then sends an
     * update with a null id, and expects zero results and one error.
     */
    @Order(5)
    @Test
    public void updateContestWithoutIdReturnErrorTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();

        // The update request does not reference the contest created above. That contest is only
        // recorded for deletion at the end.
        final var given = new UpdateContestRequest().id(null);

        // Fifteen seconds pass before the update, the same wait used by the successful field
        // updates.
        Thread.sleep(15000);
        ModelApiResponse response = $(api.updateContest(given));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }


    /**
     * Order 6 runs this test third. It sends an update for the id "incorrect_id" and expects zero
     * results and one error, while still deleting the contest it created.
     */
    @Order(6)
    @Test
    public void updateContestWithoutIncorrectIdReturnErrorTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();

        final var given = new UpdateContestRequest().id("incorrect_id");

        Thread.sleep(5000);
        ModelApiResponse response = $(api.updateContest(given));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Order(30)
    @Test
    public void updateContestRemoveConstraintReturnOkTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest(competitionId);
        ModelApiResponse createResponse = loadData.createTestData(createRequest);

        String id = createResponse.getResults().get(0).getId();

        //Fetch the newly created contest
        Thread.sleep(5000);
        // This read supplies the stored constraints that the update request starts from.
        ContestResponse responseAfterCreate = $(api.getContests(List.of(id), 1, 0));
        Assertions.assertNotNull(responseAfterCreate);
        Assertions.assertNotNull(responseAfterCreate.getResults());
        Assertions.assertNotNull(responseAfterCreate.getErrors());
        Assertions.assertTrue(responseAfterCreate.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, responseAfterCreate.getResults().size(), "Should has single result");


        // The next lines add to given.getConstraints() directly, which relies on a new
        // UpdateContestRequest already holding a list that can be added to.
        final var given = new UpdateContestRequest().id(id);

        // Fills the update request's constraints list with the stored ones, then removes autoStart.
        given.getConstraints().addAll(responseAfterCreate.getResults().get(0).getConstraints());
        given.getConstraints().remove("autoStart");

        // The update is sent at once, with no pause after the read above.
        ModelApiResponse updated = $(api.updateContest(given));

        Assertions.assertNotNull(updated);
        Assertions.assertNotNull(updated.getResults());
        Assertions.assertNotNull(updated.getErrors());
        Assertions.assertEquals(1, updated.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(updated.getResults().get(0).getId(), "Created entity should has id");

        String updatedId = updated.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);
        final var limit = 1;
        final var skip = 0;
        ContestResponse response = $(api.getContests(ids, limit, skip));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // Expected size is the stored count before the update minus one. If the contest was
        // created with 3 constraints including autoStart, the update sends 2, and the read must
        // show 2.
        Assertions.assertEquals(responseAfterCreate.getResults().get(0).getConstraints().size() - 1, response.getResults().get(0).getConstraints().size(), "Should have 1 less constraint from the created request");

        Contest item = response.getResults().get(0);
        // The update and the read both refer to the same contest, so its id must still equal the
        // one created at the start of the test.
        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        idsToDelete.add(id);
    }

}
