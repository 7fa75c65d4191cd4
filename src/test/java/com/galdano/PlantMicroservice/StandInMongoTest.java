/*
 * Serves as the base class for controller tests. It boots the full Spring application with MockMvc
 * and points its MongoDB URI at a MongoServer held in a static field. It gives subclasses post and
 * add helpers that build JSON requests under /api, plus mongoTemplate for checking stored
 * documents directly. All subclasses share the one server.
 */
package com.galdano.PlantMicroservice;

import com.galdano.stubs.MongoServerStandIn;
import com.jayway.jsonpath.JsonPath;

import de.bwaldvogel.mongo.MongoServer;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Runs the whole service against the MongoDB stand-in, started once on a free port; every test
 * starts from an empty database.
 */
@SpringBootTest(classes = PlantMicroserviceApplication.class)
@AutoConfigureMockMvc
public abstract class StandInMongoTest {

    /**
     * The field is static, so the server starts when the class loads, before mongoUri reads its
     * port.
     */
    private static final MongoServer SERVER = MongoServerStandIn.start(0);

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected MongoTemplate mongoTemplate;

    @DynamicPropertySource
    static void mongoUri(DynamicPropertyRegistry registry) {
        // The lambda runs when the context starts and yields the URI with the server's bound port
        // and the database name plant.
        registry.add("spring.data.mongodb.uri", () -> "mongodb://127.0.0.1:" + SERVER.getLocalAddress().getPort() + "/plant");
    }

    @BeforeEach
    void dropDatabase() {
        // Dropping before each test means counts and searches see only that test's documents, so
        // the bulk-insert test can expect exactly 3.
        mongoTemplate.getDb().drop();
    }

    protected ResultActions post(String route, String body) throws Exception {
        // Routes are passed without the /api/ prefix, which is added here, and every body is sent
        // as JSON.
        return mockMvc.perform(MockMvcRequestBuilders.post("/api/" + route)
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Posts to an add route and returns the _id of the stored document from the reply.
     */
    protected String add(String route, String body) throws Exception {
        // The reply must carry the stored document under data, as the ResponseDto from the add
        // routes does.
        return JsonPath.read(post(route, body).andReturn().getResponse().getContentAsString(), "$.data._id");
    }
}
