package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew;
import blog.selmetec.data.database.dao.newschema.scene.BRoleSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew;
import blog.selmetec.data.database.dao.newschema.scene.LutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.PlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneContent;
import blog.selmetec.data.database.dao.newschema.scene.SceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.VideoContentNew;
import blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.transition.Transition;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Implements TemplateDao on __db. The private helpers take a map whose keys are the ids to load.
 * They fill its values in place and return nothing.
 */
public final class TemplateDao_Impl implements TemplateDao {
    private final RoomDatabase __db;

    /**
     * Loads the owner row for each project id key into the map. Values must start as null
     * placeholders.
     */
    private void __fetchRelationshipDBProjectOwnerNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectOwnerNew(ArrayMap<ByteBuffer, DBProjectOwnerNew> dBProjectOwnerNew) {
        Set<ByteBuffer> keySet = dBProjectOwnerNew.keySet();
        // With no keys there is nothing to bind, and an empty IN () list would not be valid SQL.
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map goes to RelationUtil.recursiveFetchArrayMap, which works through
        // it in smaller batches. 999 is SQLite's default cap on bound parameters in one statement,
        // and one placeholder is bound per key. False marks a single-valued relation.
        if (dBProjectOwnerNew.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBProjectOwnerNew, false, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return TemplateDao_Impl.this._lambda$__fetchRelationshipDBProjectOwnerNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectOwnerNew$24((ArrayMap) obj);
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `projectId`,`ownerId` FROM `DBProjectOwnerNew` WHERE `projectId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        // SQLite parameter indexes start at 1.
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer3 : keySet) {
            if (byteBuffer3 == null) {
                acquire.bindNull(i);
            } else {
                // array() binds the whole backing array, ignoring position and offset. This is
                // only correct because every key is made by ByteBuffer.wrap over a complete blob.
                acquire.bindBlob(i, byteBuffer3.array());
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "projectId");
            // If the key column is missing from the result, return with the map left as the caller
            // passed it.
            if (indexOf == -1) {
                return;
            }
            while (query.moveToNext()) {
                // ByteBuffer equality and hash depend on the remaining bytes, so a fresh wrap of
                // the same blob finds the caller's key. The containsKey check keeps rows for keys
                // that were not asked for out of the map.
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(indexOf));
                if (dBProjectOwnerNew.containsKey(wrap)) {
                    ObjectIdParcelable convertObjectId = Converters.convertObjectId(query.isNull(0) ? null : query.getBlob(0));
                    String string = query.isNull(1) ? null : query.getString(1);
                    // Single-valued relation: put overwrites the caller's null placeholder. A key
                    // with no matching row stays mapped to null, and with duplicate rows the last
                    // one wins.
                    dBProjectOwnerNew.put(wrap, new DBProjectOwnerNew(convertObjectId, string));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends DBProjectUserNew rows to the list under each project id key.
     */
    private void __fetchRelationshipDBProjectUserNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectUserNew(ArrayMap<ByteBuffer, ArrayList<DBProjectUserNew>> dBProjectUserNew) {
        Set<ByteBuffer> keySet = dBProjectUserNew.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (dBProjectUserNew.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBProjectUserNew, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return TemplateDao_Impl.this._lambda$__fetchRelationshipDBProjectUserNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectUserNew$23((ArrayMap) obj);
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `projectId`,`user`,`pendingInvite` FROM `DBProjectUserNew` WHERE `projectId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer3 : keySet) {
            if (byteBuffer3 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindBlob(i, byteBuffer3.array());
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "projectId");
            if (indexOf == -1) {
                return;
            }
            while (query.moveToNext()) {
                // List-valued relation: the caller must pre-fill each key with a list. Rows whose
                // key maps to null, or is absent, are dropped rather than creating a list here.
                ArrayList<DBProjectUserNew> arrayList = dBProjectUserNew.get(ByteBuffer.wrap(query.getBlob(indexOf)));
                if (arrayList != null) {
                    ObjectIdParcelable convertObjectId = Converters.convertObjectId(query.isNull(0) ? null : query.getBlob(0));
                    String string = query.isNull(1) ? null : query.getString(1);
                    int i2 = query.getInt(2);
                    // pendingInvite is stored as an int; any nonzero value means true.
                    boolean z = true;
                    if (i2 == 0) {
                        z = false;
                    }
                    arrayList.add(new DBProjectUserNew(convertObjectId, string, z));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends SceneContent, with its Asset resolved, to the list under each sceneId key.
     */
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(ArrayMap<ByteBuffer, ArrayList<SceneContent>> dBSceneContent) {
        Set<ByteBuffer> keySet = dBSceneContent.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (dBSceneContent.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBSceneContent, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return TemplateDao_Impl.this._lambda$__fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent$5((ArrayMap) obj);
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted` FROM `DBSceneContent` WHERE `sceneId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer4 : keySet) {
            if (byteBuffer4 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindBlob(i, byteBuffer4.array());
            }
            i++;
        }
        // Unlike the single-pass lookups, this passes true. The cursor is walked twice with
        // another query in between, and true lets DBUtil hand back a copied cursor for that.
        Cursor query = DBUtil.query(this.__db, acquire, true, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "sceneId");
            if (indexOf == -1) {
                return;
            }
            ArrayMap<ByteBuffer, Asset> argsCache = new ArrayMap<>();
            while (query.moveToNext()) {
                // Column 2 is assetId. It is read without a null check here and below, so every
                // row must carry one. Collecting the ids first lets all assets load in one batch
                // before any SceneContent is built.
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(2));
                argsCache.put(wrap, null);
            }
            query.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache);
            while (query.moveToNext()) {
                ArrayList<SceneContent> arrayList = dBSceneContent.get(ByteBuffer.wrap(query.getBlob(indexOf)));
                if (arrayList != null) {
                    DBSceneContent dBSceneContent2 = new DBSceneContent(query.isNull(0) ? null : query.getString(0), Converters.convertObjectId(query.isNull(1) ? null : query.getBlob(1)), UUIDUtil.convertByteToUUID(query.getBlob(2)), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6) != 0);
                    // The asset is null when no Asset row matched the id.
                    arrayList.add(new SceneContent(dBSceneContent2, argsCache.get(ByteBuffer.wrap(query.getBlob(2)))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Fills a single SceneContent for each DBSceneContent id key. The key is a string id, not a
     * blob scene id.
     */
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(ArrayMap<String, SceneContent> dBSceneContent) {
        Set<String> keySet = dBSceneContent.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (dBSceneContent.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBSceneContent, false, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return TemplateDao_Impl.this._lambda$__fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1$7((ArrayMap) obj);
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted` FROM `DBSceneContent` WHERE `id` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (String str : keySet) {
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, true, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "id");
            if (indexOf == -1) {
                return;
            }
            ArrayMap<ByteBuffer, Asset> argsCache = new ArrayMap<>();
            while (query.moveToNext()) {
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(2));
                argsCache.put(wrap, null);
            }
            query.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache);
            while (query.moveToNext()) {
                String string = query.isNull(indexOf) ? null : query.getString(indexOf);
                // Rows with a null id are skipped. Each matching row replaces the null placeholder
                // for its id.
                if (string != null && dBSceneContent.containsKey(string)) {
                    DBSceneContent dBSceneContent2 = new DBSceneContent(query.isNull(0) ? null : query.getString(0), Converters.convertObjectId(query.isNull(1) ? null : query.getBlob(1)), UUIDUtil.convertByteToUUID(query.getBlob(2)), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6) != 0);
                    dBSceneContent.put(string, new SceneContent(dBSceneContent2, argsCache.get(ByteBuffer.wrap(query.getBlob(2)))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends each child scene, whose parentSceneId matches a key, to that key's list, with all of
     * its relations loaded. Every relation uses the same two-pass pattern as the content lookups.
     */
    private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>> bRoleSceneNew) {
        ByteBuffer byteBuffer;
        ByteBuffer byteBuffer2;
        ByteBuffer byteBuffer3;
        ByteBuffer byteBuffer4;
        Set<ByteBuffer> keySet = bRoleSceneNew.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (bRoleSceneNew.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(bRoleSceneNew, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return TemplateDao_Impl.this._lambda$__fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew$19((ArrayMap) obj);
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `parentSceneId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer5 : keySet) {
            if (byteBuffer5 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindBlob(i, byteBuffer5.array());
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, true, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "parentSceneId");
            if (indexOf == -1) {
                return;
            }
            ArrayMap<ByteBuffer, ArrayList<SceneContent>> argsCache = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<ConsentContent>> argsCache2 = new ArrayMap<>();
            ArrayMap<String, SceneContent> argsCache3 = new ArrayMap<>();
            ArrayMap<ByteBuffer, SceneOverlayNew> argsCache4 = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> argsCache5 = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> argsCache6 = new ArrayMap<>();
            LongSparseArray<Transition> transitionArray = new LongSparseArray<>();
            ArrayMap<ByteBuffer, LutOverlay> argsCache7 = new ArrayMap<>();
            ArrayMap<ByteBuffer, VirtualBackgroundOverlay> argsCache8 = new ArrayMap<>();
            ArrayMap<ByteBuffer, Asset> argsCache9 = new ArrayMap<>();
            ArrayMap<ByteBuffer, Asset> argsCache10 = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> argsCache11 = new ArrayMap<>();
            // First pass: collect the keys of every relation before fetching them.
            while (query.moveToNext()) {
                // Scene id (column 0) keys every list-valued relation. The containsKey check keeps
                // one list per scene when rows repeat, and the empty lists let the fetchers append
                // and leave scenes with no children holding an empty list rather than null.
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache.containsKey(wrap)) {
                    argsCache.put(wrap, new ArrayList<>());
                }
                ByteBuffer wrap2 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache2.containsKey(wrap2)) {
                    argsCache2.put(wrap2, new ArrayList<>());
                }
                // Column 7 (selectedTakeId) is a string key into the DBSceneContent id lookup
                // below. Null keys are never added, so their relation stays null in the result.
                String string = query.isNull(7) ? null : query.getString(7);
                if (string != null) {
                    argsCache3.put(string, null);
                }
                // Column 8 (sceneOverlayId) is read without a null check, here and when building,
                // so it must be non-null in every row.
                argsCache4.put(ByteBuffer.wrap(query.getBlob(8)), null);
                ByteBuffer wrap3 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache5.containsKey(wrap3)) {
                    argsCache5.put(wrap3, new ArrayList<>());
                }
                ByteBuffer wrap4 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache6.containsKey(wrap4)) {
                    argsCache6.put(wrap4, new ArrayList<>());
                }
                // Column 17 is read as a long for the LongSparseArray key, but passed to
                // DBSceneNew as an Integer.
                Long valueOf = query.isNull(17) ? null : Long.valueOf(query.getLong(17));
                if (valueOf != null) {
                    transitionArray.put(valueOf, null);
                }
                if (query.isNull(15)) {
                    byteBuffer4 = null;
                } else {
                    byteBuffer4 = ByteBuffer.wrap(query.getBlob(15));
                }
                if (byteBuffer4 != null) {
                    argsCache7.put(byteBuffer4, null);
                }
                if (query.isNull(16)) {
                    byteBuffer3 = null;
                } else {
                    byteBuffer3 = ByteBuffer.wrap(query.getBlob(16));
                }
                if (byteBuffer3 != null) {
                    argsCache8.put(byteBuffer3, null);
                }
                // Columns 10 and 11 both point at Asset but use separate maps and separate
                // fetches. The two results stay apart even when both columns hold the same id.
                if (query.isNull(10)) {
                    byteBuffer2 = null;
                } else {
                    byteBuffer2 = ByteBuffer.wrap(query.getBlob(10));
                }
                if (byteBuffer2 != null) {
                    argsCache9.put(byteBuffer2, null);
                }
                if (query.isNull(11)) {
                    byteBuffer = null;
                } else {
                    byteBuffer = ByteBuffer.wrap(query.getBlob(11));
                }
                if (byteBuffer != null) {
                    argsCache10.put(byteBuffer, null);
                }
                ByteBuffer wrap5 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache11.containsKey(wrap5)) {
                    argsCache11.put(wrap5, new ArrayList<>());
                }
            }
            // Rewind to before the first row so the next moveToNext() starts at row 0 again for
            // the build pass. All twelve relation fetches run in between, one batched query per
            // relation instead of one per scene.
            query.moveToPosition(-1);
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(argsCache);
            __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(argsCache2);
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(argsCache3);
            __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(argsCache4);
            __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(argsCache5);
            __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(argsCache6);
            __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(transitionArray);
            __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(argsCache7);
            __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(argsCache8);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache9);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache10);
            __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(argsCache11);
            while (query.moveToNext()) {
                // Rows with a null parentSceneId, or one the caller did not request, are skipped.
                ByteBuffer wrap6 = query.isNull(indexOf) ? null : ByteBuffer.wrap(query.getBlob(indexOf));
                if (wrap6 != null) {
                    ArrayList<BRoleSceneNew> arrayList = bRoleSceneNew.get(wrap6);
                    if (arrayList != null) {
                        // Argument order follows the SELECT column order 0 to 19. Boolean columns
                        // treat any nonzero int as true.
                        DBSceneNew dBSceneNew = new DBSceneNew(Converters.convertObjectId(query.isNull(0) ? null : query.getBlob(0)), Converters.convertObjectId(query.isNull(1) ? null : query.getBlob(1)), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.getInt(5) != 0, query.getInt(6) != 0, query.isNull(7) ? null : query.getString(7), UUIDUtil.convertByteToUUID(query.getBlob(8)), query.getLong(9), query.isNull(10) ? null : UUIDUtil.convertByteToUUID(query.getBlob(10)), query.isNull(11) ? null : UUIDUtil.convertByteToUUID(query.getBlob(11)), query.getInt(12) != 0, query.getInt(13), Converters.sceneTypeToInt(query.getInt(14)), query.isNull(15) ? null : UUIDUtil.convertByteToUUID(query.getBlob(15)), query.isNull(16) ? null : UUIDUtil.convertByteToUUID(query.getBlob(16)), query.isNull(17) ? null : Integer.valueOf(query.getInt(17)), query.isNull(18) ? null : Double.valueOf(query.getDouble(18)), Converters.convertObjectId(query.isNull(19) ? null : query.getBlob(19)));
                        ArrayList<SceneContent> arrayList2 = argsCache.get(ByteBuffer.wrap(query.getBlob(0)));
                        ArrayList<ConsentContent> arrayList3 = argsCache2.get(ByteBuffer.wrap(query.getBlob(0)));
                        String string = query.isNull(7) ? null : query.getString(7);
                        SceneContent sceneContent2 = string != null ? argsCache3.get(string) : null;
                        SceneOverlayNew sceneOverlayNew = argsCache4.get(ByteBuffer.wrap(query.getBlob(8)));
                        ArrayList<VideoContentNew> arrayList4 = argsCache5.get(ByteBuffer.wrap(query.getBlob(0)));
                        ArrayList<PlaceholderContentNew> arrayList5 = argsCache6.get(ByteBuffer.wrap(query.getBlob(0)));
                        Long valueOf2 = query.isNull(17) ? null : Long.valueOf(query.getLong(17));
                        Transition transition = valueOf2 != null ? transitionArray.get(valueOf2) : null;
                        if (query.isNull(15)) {
                            byteBuffer4 = null;
                        } else {
                            byteBuffer4 = ByteBuffer.wrap(query.getBlob(15));
                        }
                        LutOverlay lutOverlay = byteBuffer4 != null ? argsCache7.get(byteBuffer4) : null;
                        if (query.isNull(16)) {
                            byteBuffer3 = null;
                        } else {
                            byteBuffer3 = ByteBuffer.wrap(query.getBlob(16));
                        }
                        VirtualBackgroundOverlay virtualBackgroundOverlay = byteBuffer3 != null ? argsCache8.get(byteBuffer3) : null;
                        if (query.isNull(10)) {
                            byteBuffer2 = null;
                        } else {
                            byteBuffer2 = ByteBuffer.wrap(query.getBlob(10));
                        }
                        Asset asset = byteBuffer2 != null ? argsCache9.get(byteBuffer2) : null;
                        if (query.isNull(11)) {
                            byteBuffer = null;
                        } else {
                            byteBuffer = ByteBuffer.wrap(query.getBlob(11));
                        }
                        arrayList.add(new BRoleSceneNew(dBSceneNew, arrayList2, arrayList3, sceneContent2, sceneOverlayNew, arrayList4, arrayList5, transition, lutOverlay, virtualBackgroundOverlay, asset, byteBuffer != null ? argsCache10.get(byteBuffer) : null, argsCache11.get(ByteBuffer.wrap(query.getBlob(0)))));
                    }
                }
            }
        } finally {
            query.close();
        }
    }

}
