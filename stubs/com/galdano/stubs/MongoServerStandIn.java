package com.galdano.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.ArrayFilters;
import de.bwaldvogel.mongo.backend.CollectionOptions;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.backend.memory.MemoryCollection;
import de.bwaldvogel.mongo.backend.memory.MemoryDatabase;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.oplog.Oplog;

/**
 * Stands in for the MongoDB server, which no registry serves: mongo-java-server's in-memory
 * backend on 127.0.0.1, port 27017 unless the first argument gives another. It also answers
 * {field: {$elemMatch: {$id: X}}} and its $not form on arrays of DBRefs, as MongoDB does, by
 * matching field.$id against X.
 */
public class MongoServerStandIn extends MemoryBackend {

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 27017);
    }

    /**
     * Serves the stand-in on the given port of 127.0.0.1; port 0 takes a free one.
     */
    public static MongoServer start(int port) {
        MongoServer server = new MongoServer(new MongoServerStandIn());
        server.bind("127.0.0.1", port);
        return server;
    }

    @Override
    public MemoryDatabase openOrCreateDatabase(String databaseName) {
        return new MemoryDatabase(databaseName, getCursorRegistry()) {
            @Override
            protected MemoryCollection openOrCreateCollection(String collectionName, CollectionOptions options) {
                return new MemoryCollection(this, collectionName, options, cursorRegistry) {
                    @Override
                    protected boolean documentMatchesQuery(Document document, Document query) {
                        return super.documentMatchesQuery(document, rewrite(query));
                    }

                    @Override
                    public synchronized Document findAndModify(Document command) {
                        Document rewritten = command.clone();
                        if (command.get("query") instanceof Document query) {
                            rewritten.put("query", rewrite(query));
                        }
                        return super.findAndModify(rewritten);
                    }

                    @Override
                    public synchronized Document updateDocuments(Document selector, Document update, ArrayFilters arrayFilters,
                                                                 boolean multi, boolean upsert, Oplog oplog) {
                        return super.updateDocuments(rewrite(selector), update, arrayFilters, multi, upsert, oplog);
                    }
                };
            }
        };
    }

    /**
     * Turns {field: {$elemMatch: {$id: X}}} into {field.$id: X} and {field: {$not: {$elemMatch:
     * {$id: X}}}} into {field.$id: {$ne: X}}; other conditions stay as they are.
     */
    static Document rewrite(Document query) {
        Document rewritten = new Document();
        // Only top-level keys are rewritten. A condition inside $and, $or or $nor reaches the
        // backend unchanged, whereas MongoDB answers $elemMatch at any depth. The rewritten form
        // also matches a single DBRef field, which $elemMatch in MongoDB never does.
        query.forEach((key, condition) -> {
            Object id = referencedId(condition);
            Object excludedId = condition instanceof Document document ? referencedId(document.get("$not")) : null;
            if (id != null) {
                rewritten.put(key + ".$id", id);
            } else if (excludedId != null) {
                rewritten.put(key + ".$id", new Document("$ne", excludedId));
            } else {
                rewritten.put(key, condition);
            }
        });
        return rewritten;
    }

    /**
     * X when the condition is {$elemMatch: {$id: X}}, else null.
     */
    private static Object referencedId(Object condition) {
        return condition instanceof Document document && document.size() == 1
                && document.get("$elemMatch") instanceof Document match && match.size() == 1 ? match.get("$id") : null;
    }
}
