package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew;
import blog.selmetec.data.database.dao.newschema.project.ProjectNew;
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew;
import blog.selmetec.data.database.dao.user.User;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
    private final RoomDatabase __db;

    private final EntityUpsertionAdapter<DBTemplateNew> __upsertionAdapterOfDBTemplateNew;
    private final EntityUpsertionAdapter<DBProjectNew> __upsertionAdapterOfDBProjectNew;
    private final EntityUpsertionAdapter<DBSceneNew> __upsertionAdapterOfDBSceneNew;
    private final EntityUpsertionAdapter<DBImageOverlayNew> __upsertionAdapterOfDBImageOverlayNew;
    private final EntityUpsertionAdapter<DBAudioOverlayNew> __upsertionAdapterOfDBAudioOverlayNew;
    private final EntityUpsertionAdapter<DBProjectOwnerNew> __upsertionAdapterOfDBProjectOwnerNew;
    private final EntityUpsertionAdapter<DBProjectAdminNew> __upsertionAdapterOfDBProjectAdminNew;
    private final EntityUpsertionAdapter<DBProjectUserNew> __upsertionAdapterOfDBProjectUserNew;
    private final EntityUpsertionAdapter<DBSceneContent> __upsertionAdapterOfDBSceneContent;
    private final EntityUpsertionAdapter<DBVideoContentNew> __upsertionAdapterOfDBVideoContentNew;
    private final EntityUpsertionAdapter<DBPlaceholderContentNew> __upsertionAdapterOfDBPlaceholderContentNew;
    private final EntityUpsertionAdapter<DBSceneOverlayNew> __upsertionAdapterOfDBSceneOverlayNew;
    private final EntityUpsertionAdapter<DBTextOverlay> __upsertionAdapterOfDBTextOverlay;
    private final EntityUpsertionAdapter<DBTeldeDexOverlay> __upsertionAdapterOfDBTeldeDexOverlay;
    private final EntityUpsertionAdapter<DBSymbolOverlay> __upsertionAdapterOfDBSymbolOverlay;
    private final EntityUpsertionAdapter<DBLutOverlay> __upsertionAdapterOfDBLutOverlay;
    private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;
    private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

    @Override
    public Single<List<TemplateNew>> getUserTemplates(String userId) {
        // The second argument is the number of bind slots and matches the single "?" in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBTemplateNew WHERE userId = ?", 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, and "userId = NULL" matches no row, so a null userId yields an
        // empty list rather than the templates with no user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The query runs on each subscription, not here. Only the binding happens at call time.
        return RxRoom.createSingle(new Callable<List<TemplateNew>>() {
            @Override
            public List<TemplateNew> call() throws Exception {
                final Cursor _cursor = DBUtil.query(TemplateDao_Impl.getDb(TemplateDao_Impl.this), _statement, true, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.d(_cursor, "name");
                    final int _cursorIndexOfUserId = CursorUtil.d(_cursor, "userId");
                    final int _cursorIndexOfProjectId = CursorUtil.d(_cursor, "projectId");
                    final ArrayMap<String, User> _collectionUser = new ArrayMap<>();
                    // Blob keys are wrapped in ByteBuffer because byte[] compares by identity, so
                    // two equal project ids would never match in the map. ByteBuffer equality
                    // compares the remaining bytes.
                    final ArrayMap<ByteBuffer, ProjectNew> _collectionProject = new ArrayMap<>();
                    // Collect relation keys first so users and projects can be loaded in bulk
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                        }
                        if (_tmpKey != null) {
                            // Keys are stored with null values, so a user id repeated across many
                            // templates is loaded once.
                            _collectionUser.put(_tmpKey, null);
                        }
                        final ByteBuffer _tmpKey_1;
                        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfProjectId));
                        _collectionProject.put(_tmpKey_1, null);
                    }
                    // Rewinds to before the first row so the second pass reads every row again;
                    // without it the second loop would see no rows and return an empty list.
                    _cursor.moveToPosition(-1);
                    TemplateDao_Impl.fetchUsers(TemplateDao_Impl.this, _collectionUser);
                    TemplateDao_Impl.fetchProjects(TemplateDao_Impl.this, _collectionProject);
                    // The row count is known here, so the list is sized once.
                    final List<TemplateNew> _result = new ArrayList<TemplateNew>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TemplateNew _item;
                        final DBTemplateNew _tmpDBTemplateNew;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final ObjectIdParcelable _tmpProjectId;
                        final byte[] _tmp;
                        if (_cursor.isNull(_cursorIndexOfProjectId)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getBlob(_cursorIndexOfProjectId);
                        }
                        _tmpProjectId = Converters.convertObjectId(_tmp);
                        _tmpDBTemplateNew = new DBTemplateNew(_tmpName,_tmpUserId,_tmpProjectId);
                        final User _tmpUser;
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // A template with no userId gets no user. The map was seeded with null
                        // values, so an id the bulk lookup did not fill also gives a null user.
                        if (_tmpKey_2 != null) {
                            _tmpUser = _collectionUser.get(_tmpKey_2);
                        } else {
                            _tmpUser = null;
                        }
                        final ProjectNew _tmpProject;
                        // The blob is wrapped again so its bytes match the key stored in the first
                        // pass.
                        _tmpProject = _collectionProject.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfProjectId)));
                        _item = new TemplateNew(_tmpDBTemplateNew,_tmpUser,_tmpProject);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertTemplates(List<DBTemplateNew> templates, List<DBProjectNew> projects,
            List<DBSceneNew> scenes, List<DBImageOverlayNew> imageOverlays,
            List<DBAudioOverlayNew> audioOverlays, List<DBProjectOwnerNew> projectOwners,
            List<DBProjectAdminNew> projectAdmins, List<DBProjectUserNew> projectUsers,
            List<DBSceneContent> sceneContents, List<DBVideoContentNew> videoContents,
            List<DBPlaceholderContentNew> placeholderContents,
            List<DBSceneOverlayNew> sceneOverlays, List<DBTextOverlay> textOverlays,
            List<DBTeldeDexOverlay> teldeDexOverlays, List<DBSymbolOverlay> symbolOverlays,
            List<DBLutOverlay> lutOverlays, List<DBAsset> assets,
            List<DBAssetMetadata> assetMetadata) {
        // Blocking transactions are rejected while a suspending transaction is active on this
        // thread.
        __db.assertNotSuspendingTransaction();
        // Every upsert runs in one transaction. If any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back all earlier upserts, so a partial template set is
        // never written.
        __db.beginTransaction();
        try {
            // Each upsert inserts a row, or updates it when a row with the same key already
            // exists. Running the same batch twice leaves one row per key.
            __upsertionAdapterOfDBTemplateNew.upsert(templates);
            __upsertionAdapterOfDBProjectNew.upsert(projects);
            __upsertionAdapterOfDBSceneNew.upsert(scenes);
            __upsertionAdapterOfDBImageOverlayNew.upsert(imageOverlays);
            __upsertionAdapterOfDBAudioOverlayNew.upsert(audioOverlays);
            __upsertionAdapterOfDBProjectOwnerNew.upsert(projectOwners);
            __upsertionAdapterOfDBProjectAdminNew.upsert(projectAdmins);
            __upsertionAdapterOfDBProjectUserNew.upsert(projectUsers);
            __upsertionAdapterOfDBSceneContent.upsert(sceneContents);
            __upsertionAdapterOfDBVideoContentNew.upsert(videoContents);
            __upsertionAdapterOfDBPlaceholderContentNew.upsert(placeholderContents);
            __upsertionAdapterOfDBSceneOverlayNew.upsert(sceneOverlays);
            __upsertionAdapterOfDBTextOverlay.upsert(textOverlays);
            __upsertionAdapterOfDBTeldeDexOverlay.upsert(teldeDexOverlays);
            __upsertionAdapterOfDBSymbolOverlay.upsert(symbolOverlays);
            __upsertionAdapterOfDBLutOverlay.upsert(lutOverlays);
            __upsertionAdapterOfDBAsset.upsert(assets);
            __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
            // This must stay the last statement in the try block. Anything that could throw after
            // it would still be committed.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
