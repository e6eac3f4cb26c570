/*
 * Loads and stores smart templates. Each template is a named record tied to a user and to three
 * project ids, one each for landscape, portrait and square layouts, and reads return fully
 * assembled object graphs for them. Writes go through an insert-or-update adapter and two shared
 * DELETE statements keyed by user id. Every read follows one pattern: scan the parent rows once to
 * gather child keys into maps, call one private fetch helper per relation to fill each map with a
 * single IN query, then rewind the cursor and scan again to build each object from the filled
 * maps. The helpers call one another, so one template read cascades through projects, scenes,
 * overlays, fonts, assets, users and preferences.
 */
package blog.selmetec.data.database.dao.newschema.smarttemplate;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.fonts.DBFont;
import blog.selmetec.data.database.dao.fonts.Font;
import blog.selmetec.data.database.dao.newschema.audiooverlay.AudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectDisclaimer;
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew;
import blog.selmetec.data.database.dao.newschema.project.ImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.ProjectNew;
import blog.selmetec.data.database.dao.newschema.scene.BRoleSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew;
import blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.newschema.scene.TeldeDexOverlay;
import blog.selmetec.data.database.dao.newschema.scene.LutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.PlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneContent;
import blog.selmetec.data.database.dao.newschema.scene.SceneNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.SymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.TextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.VideoContentNew;
import blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.database.dao.transition.DBTransition;
import blog.selmetec.data.database.dao.transition.Transition;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.database.dao.user.DBUser;
import blog.selmetec.data.database.dao.user.DBUserPreference;
import blog.selmetec.data.database.dao.user.User;
import blog.selmetec.data.database.dao.video.DBVideo;
import blog.selmetec.data.database.dao.video.Video;
import blog.selmetec.data.entity.approval.ApprovalProcessType;
import blog.selmetec.data.entity.approval.ApprovalStatus;
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.user.CollaborationProtocol;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Implements SmartTemplateDao on top of one RoomDatabase; every query, statement and transaction
 * below goes through __db. The only state kept between calls is the adapter and the two shared
 * statements built in the constructor. Per-call data, such as the relation maps, lives in local
 * variables of each method, so concurrent calls share nothing but those reusable statements.
 * Converters is reached only through static calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartTemplateDao_Impl implements SmartTemplateDao {
  // Database that every method runs its queries and transactions against; it is also handed to the
  // adapters and shared statements so they can compile their SQL on it.
  private final RoomDatabase __db;

  // Writes DBSmartTemplate rows by first trying the INSERT half and, when that fails on a
  // unique-key conflict, running the UPDATE half for the same entity. One call can therefore both
  // create new templates and refresh existing ones.
  private final EntityUpsertionAdapter<DBSmartTemplate> __upsertionAdapterOfDBSmartTemplate;

  // Reusable compiled DELETE for a user's template projects. Each use must pair acquire with
  // release so the statement goes back for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateProjects;

  // Reusable compiled DELETE for a user's rows in DBSmartTemplate, handled with the same acquire
  // and release discipline as the project delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplates;

  // Builds the upsert adapter from an insert half and an update half and prepares the two shared
  // deletes. No SQL runs here; each createQuery is read only when its statement is compiled for a
  // call.
  public SmartTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert half has no conflict clause, so a row that breaks a unique key makes it throw.
    // That exception is the cue the upsertion adapter uses to switch to the update half.
    this.__upsertionAdapterOfDBSmartTemplate = new EntityUpsertionAdapter<DBSmartTemplate>(new EntityInsertionAdapter<DBSmartTemplate>(__db) {
      @Override
      protected String createQuery() {
        // The six placeholders map, in order, to id, name, userId and the landscape, portrait and
        // square project ids; bind below must keep the same positions.
        return "INSERT INTO `DBSmartTemplate` (`id`,`name`,`userId`,`landscapeProjectId`,`portraitProjectId`,`squareProjectId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DBSmartTemplate entity) {
        // Object ids are stored as blobs. Converters turns the ObjectIdParcelable into bytes, and
        // a null result is bound as SQL NULL rather than as an empty blob.
        final byte[] _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, _tmp);
        }
        // Plain strings bind directly; a null name or userId becomes NULL in the row.
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUserId());
        }
        // The three project references are converted and bound the same way as the template id, at
        // positions 4, 5 and 6; a null project id leaves that column NULL.
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getLandscapeProjectId());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp_1);
        }
        final byte[] _tmp_2 = Converters.convertObjectId(entity.getPortraitProjectId());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, _tmp_2);
        }
        final byte[] _tmp_3 = Converters.convertObjectId(entity.getSquareProjectId());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp_3);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBSmartTemplate>(__db) {
      @Override
      protected String createQuery() {
        // SET rewrites all six columns, including id with its own value, and WHERE picks the row
        // by that same id, so this statement takes seven arguments where the insert takes six.
        return "UPDATE `DBSmartTemplate` SET `id` = ?,`name` = ?,`userId` = ?,`landscapeProjectId` = ?,`portraitProjectId` = ?,`squareProjectId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DBSmartTemplate entity) {
        // Positions 1 to 6 repeat the insert binding exactly. Any change to the column list has to
        // be made in both bind methods and both SQL strings, or values land in the wrong columns.
        final byte[] _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, _tmp);
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUserId());
        }
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getLandscapeProjectId());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp_1);
        }
        final byte[] _tmp_2 = Converters.convertObjectId(entity.getPortraitProjectId());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, _tmp_2);
        }
        final byte[] _tmp_3 = Converters.convertObjectId(entity.getSquareProjectId());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp_3);
        }
        // The seventh argument is the id again, this time for the WHERE clause; without it the
        // update would match no row. For a template whose id converts to bytes B, both position 1
        // and position 7 receive B.
        final byte[] _tmp_4 = Converters.convertObjectId(entity.getId());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, _tmp_4);
        }
      }
    });
    // Removes project rows that belong to the given user and carry the smart-template flag; the
    // user's other projects stay untouched.
    this.__preparedStmtOfDeleteTemplateProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isSmartTemplate is compared with 1, matching the way booleans are stored as integers
        // throughout this class, where the read side treats any non-zero value as true.
        final String _query = "DELETE FROM DBProjectNew WHERE userId = ? AND isSmartTemplate = 1";
        return _query;
      }
    };
    // Removes every template row of one user. It does not touch DBProjectNew, so the projects
    // those rows point to need their own delete.
    this.__preparedStmtOfDeleteTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // userId is the only filter, so rows with a NULL userId can never be removed by this
        // statement, since NULL never equals a bound value.
        final String _query = "DELETE FROM DBSmartTemplate WHERE userId = ?";
        return _query;
      }
    };
  }

  // Upserts the given templates inside one transaction, so either every row is written or, when an
  // exception escapes, none of them are.
  @Override
  public void insertTemplates(final List<DBSmartTemplate> templates) {
    // Room check that refuses to run this blocking call from inside a suspending transaction on
    // the same thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity goes through insert, then update on conflict. When id is the unique key and
      // the list holds the same id twice, the later entry's values are the ones left in the table.
      __upsertionAdapterOfDBSmartTemplate.upsert(templates);
      // Marking success before endTransaction is what makes endTransaction commit. If upsert
      // throws, this line is skipped and the finally block rolls every earlier row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given user's smart-template projects in a transaction of its own. A null userId is
  // bound as NULL, and since "userId = NULL" is never true in SQL, such a call deletes nothing.
  @Override
  public void deleteTemplateProjects(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Acquiring hands out the shared compiled statement; the outer finally guarantees it is
    // released even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateProjects.acquire();
    int _argIndex = 1;
    // The binding happens before the transaction starts; the single parameter is always index 1.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      // The transaction is nested inside the try that owns the statement, so a failure in begin,
      // execute or end still reaches the release below.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, but the method is void and
        // discards it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release puts the statement back for the next acquire. It sits in the outer finally so that
      // both a committed and a failed delete return it.
      __preparedStmtOfDeleteTemplateProjects.release(_stmt);
    }
  }

  // Deletes every DBSmartTemplate row of the given user with the same acquire, bind, transaction
  // and release sequence as deleteTemplateProjects; a null userId again matches no row.
  @Override
  public void deleteTemplates(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplates.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete runs in its own transaction; when this method is called while another
        // transaction is open, Android nests it, and its changes become durable only when the
        // outer one commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned in the outer finally, so the statement is reusable after both success and
      // failure.
      __preparedStmtOfDeleteTemplates.release(_stmt);
    }
  }

  // Runs the interface's default body of deleteUserTemplates and wraps the whole of it in one
  // transaction, so all of its steps commit together or none do.
  @Override
  public void deleteUserTemplates(final String userId) {
    // Any DAO calls made by the default body that open their own transactions nest inside this
    // one, so their changes only become durable when this outer transaction commits.
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default body; passing SmartTemplateDao_Impl.this lets
      // that body call back into the methods of this class.
      SmartTemplateDao.DefaultImpls.deleteUserTemplates(SmartTemplateDao_Impl.this, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Single that, when subscribed, loads the user's templates sorted by name and attaches
  // to each its user and its three fully built projects. All reads run inside one transaction, so
  // the nested relation queries see the same data as the template rows they belong to.
  @Override
  public Single<List<SmartTemplate>> getUserTemplates(final String userId) {
    // The query is taken from Room's pool here, outside the callable, and bound once; every
    // subscription to the returned Single runs this same bound query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBSmartTemplate WHERE userId = ? ORDER BY name ASC", 1);
    int _argIndex = 1;
    // A null userId binds NULL, which no row matches, so the Single then emits an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // createSingle runs call() each time the Single is subscribed and emits the list it returns.
    return RxRoom.createSingle(new Callable<List<SmartTemplate>>() {
      @Override
      public List<SmartTemplate> call() {
        // The transaction spans the template query and every relation query started below, which
        // gives one consistent view of the data across them.
        __db.beginTransaction();
        try {
          // The null last argument means the query runs without a cancellation signal.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name because SELECT * fixes no order; a missing
            // column throws here instead of reading the wrong data later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLandscapeProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeProjectId");
            final int _cursorIndexOfPortraitProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitProjectId");
            final int _cursorIndexOfSquareProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "squareProjectId");
            // Four key maps, one per relation. Each key is inserted with a null value during the
            // first pass and replaced by the fetched object later.
            final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
            // Project ids are blobs, and a raw byte[] compares by identity, so each id is wrapped
            // in a ByteBuffer whose equals and hashCode compare content. Two templates with the
            // same landscape project bytes therefore share one map entry and one query parameter.
            final ArrayMap<ByteBuffer, ProjectNew> _collectionLandscapeProject = new ArrayMap<ByteBuffer, ProjectNew>();
            final ArrayMap<ByteBuffer, ProjectNew> _collectionPortraitProject = new ArrayMap<ByteBuffer, ProjectNew>();
            final ArrayMap<ByteBuffer, ProjectNew> _collectionSquareProject = new ArrayMap<ByteBuffer, ProjectNew>();
            // First pass collects keys only. Duplicates collapse in the maps: ten templates owned
            // by one user put a single key into _collectionUser and produce one parameter in the
            // user query.
            while (_cursor.moveToNext()) {
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              // A template without a userId adds no key and later resolves its user to null.
              if (_tmpUserId != null) {
                _collectionUser.put(_tmpUserId, null);
              }
              final ByteBuffer _tmpKey_1;
              // The project id columns are wrapped without a null check, so each of the three
              // project relations is always looked up for every row.
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLandscapeProjectId));
              _collectionLandscapeProject.put(_tmpKey_1, null);
              final ByteBuffer _tmpKey_2;
              _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPortraitProjectId));
              _collectionPortraitProject.put(_tmpKey_2, null);
              final ByteBuffer _tmpKey_3;
              _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSquareProjectId));
              _collectionSquareProject.put(_tmpKey_3, null);
            }
            // Rewinds to before the first row so that the second loop's first moveToNext lands on
            // row 0 again.
            _cursor.moveToPosition(-1);
            // Each fetch replaces the null placeholders it can resolve; keys with no matching row
            // keep null and give a null slot in the result.
            fetchUserRelations(_collectionUser);
            // The three orientations use separate maps even though they call the same helper, so a
            // project referenced by two orientations is fetched twice, once for each map.
            fetchProjectNewRelations(_collectionLandscapeProject);
            fetchProjectNewRelations(_collectionPortraitProject);
            fetchProjectNewRelations(_collectionSquareProject);
            // Sized to the row count, since every template row yields exactly one result entry.
            final List<SmartTemplate> _result = new ArrayList<SmartTemplate>(_cursor.getCount());
            // Second pass: rebuild each DBSmartTemplate from its columns and take its related
            // objects from the now filled maps.
            while (_cursor.moveToNext()) {
              final DBSmartTemplate _tmpRelation;
              final ObjectIdParcelable _tmpId;
              // Unlike the key pass, id columns are null-checked here before conversion, so a NULL
              // id reaches Converters as null.
              _tmpId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getBlob(_cursorIndexOfId));
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpUserId_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              final ObjectIdParcelable _tmpLandscapeProjectId;
              _tmpLandscapeProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfLandscapeProjectId) ? null : _cursor.getBlob(_cursorIndexOfLandscapeProjectId));
              final ObjectIdParcelable _tmpPortraitProjectId;
              _tmpPortraitProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfPortraitProjectId) ? null : _cursor.getBlob(_cursorIndexOfPortraitProjectId));
              final ObjectIdParcelable _tmpSquareProjectId;
              _tmpSquareProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSquareProjectId) ? null : _cursor.getBlob(_cursorIndexOfSquareProjectId));
              // The parent record is built first. Its related objects are looked up below with
              // keys rebuilt from the same columns as in the first pass, which is what makes the
              // map lookups find their entries.
              _tmpRelation = new DBSmartTemplate(_tmpId, _tmpName, _tmpUserId_1, _tmpLandscapeProjectId, _tmpPortraitProjectId, _tmpSquareProjectId);
              final User _tmpUser;
              final String _tmpKey_4;
              // The user key is read from the same userId column as in the key pass, so a NULL
              // userId skips the lookup and yields a null User.
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfUserId);
              }
              if (_tmpKey_4 != null) {
                _tmpUser = _collectionUser.get(_tmpKey_4);
              } else {
                _tmpUser = null;
              }
              final ProjectNew _tmpLandscapeProject;
              final ByteBuffer _tmpKey_5;
              // A fresh ByteBuffer over the same bytes equals the one stored during the first
              // pass, so get finds that entry.
              _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLandscapeProjectId));
              _tmpLandscapeProject = _collectionLandscapeProject.get(_tmpKey_5);
              final ProjectNew _tmpPortraitProject;
              final ByteBuffer _tmpKey_6;
              _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPortraitProjectId));
              _tmpPortraitProject = _collectionPortraitProject.get(_tmpKey_6);
              final ProjectNew _tmpSquareProject;
              final ByteBuffer _tmpKey_7;
              _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSquareProjectId));
              _tmpSquareProject = _collectionSquareProject.get(_tmpKey_7);
              // A SmartTemplate whose referenced project row is missing is still built, with null
              // in that project slot.
              final SmartTemplate _item = new SmartTemplate(_tmpRelation,_tmpUser,_tmpLandscapeProject,_tmpPortraitProject,_tmpSquareProject);
              _result.add(_item);
            }
            // Success is marked only after every row was built. An exception from any nested fetch
            // skips this line, and the transaction is rolled back when it ends.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the template cursor before the transaction ends, on both the normal and the
            // failing path.
            _cursor.close();
          }
        } finally {
          // Ends the transaction after the cursor is closed; it commits only if
          // setTransactionSuccessful ran above.
          __db.endTransaction();
        }
      }

      // The pooled query cannot be released after the first call because later subscriptions still
      // run it, so it is released only when the callable object is finalized by the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every DBAsset whose remoteUrl is one of the given strings, each with its metadata and
  // its upload requests. It runs on the calling thread without a transaction of its own, and the
  // result order is whatever the database returns, since the SQL has no ORDER BY.
  @Override
  public List<Asset> getExistingAssetsByRemoteUrl(final List<String> remoteUrls) {
    // The IN list is built with one placeholder per input string, so the SQL text changes with the
    // list length: three URLs produce "... IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl IN (");
    final int _inputSize = remoteUrls.size();
    // An empty list appends no placeholders, giving "IN ()", which SQLite accepts and which
    // matches no row, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because this query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Parameters are bound in list order from index 1. A null entry becomes NULL and matches
    // nothing, and a URL given twice still yields each matching asset once, because IN only tests
    // membership.
    for (String _item : remoteUrls) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The check runs after binding but before the query, so a misuse fails before anything is read
    // from the database.
    __db.assertNotSuspendingTransaction();
    // This cursor and the pooled statement are both released in the finally block at the end of
    // the method.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      // Metadata is one per asset and keyed by metadataId; uploads are many per asset and keyed by
      // the asset's own id.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploads = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // Key pass: a metadata key only for assets that have a metadataId, and an upload list for
      // every asset id.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The empty list is created now, so an asset with no upload requests still receives an
        // empty list instead of null.
        if (!_collectionUploads.containsKey(_tmpKey_1)) {
          _collectionUploads.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind so the build loop starts at the first asset row again.
      _cursor.moveToPosition(-1);
      // Metadata must be fetched before the build loop reads _collectionMetadata; the upload fetch
      // appends into the lists created above.
      fetchAssetMetadataRelations(_collectionMetadata);
      fetchUploadRequestRelations(_collectionUploads);
      // One Asset per row, so the list is presized to the cursor's row count.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _tmpRelation;
        final UUID _tmpId;
        // The id blob is decoded into a UUID; this column is read without a null check.
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        // Enum-like columns are stored as ints and turned back into their types through
        // Converters; the two sync status columns share one converter.
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
        final double _tmpDownloadProgress;
        // Progress values are read as doubles; a NULL progress comes back through getDouble, since
        // these columns have no null branch.
        _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        final double _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpRemoteUrl;
        if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
          _tmpRemoteUrl = null;
        } else {
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        }
        final UrlType _tmpUrlType;
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
        final UUID _tmpMetadataId;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpMetadataId = null;
        } else {
          _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        // Builds the row entity from all twelve columns in constructor order; that order must
        // match DBAsset's constructor, not the table's column order.
        _tmpRelation = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmpKey_2;
        // The metadata key is rebuilt from the same column as in the key pass, so an asset with a
        // NULL metadataId skips the lookup and gets null metadata.
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadata = null;
        }
        final List<DBUploadRequest> _tmpUploads;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Never null here, because the key pass created a list for every asset id.
        _tmpUploads = _collectionUploads.get(_tmpKey_3);
        // The Asset joins the row with its metadata and its upload list.
        final Asset _item = new Asset(_tmpRelation,_tmpMetadata,_tmpUploads);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to Room's pool happen together,
      // whether the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Fills, for each project id key, the list of audio overlays whose projectId matches, each
  // paired with its audio asset. The map must arrive with an empty list per project id; this
  // method only appends to those lists.
  private void fetchAudioOverlayRelations(final ArrayMap<ByteBuffer, ArrayList<AudioOverlayNew>> _map) {
    // An empty key set means there is nothing to ask for, so no query is built at all.
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter cap, the map is handed to RelationUtil, which calls this same
    // method on smaller sub-maps and merges the lists back; the true flag matches these
    // list-valued entries. Nothing else runs here after that.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchAudioOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are selected in a fixed order, which the hard-coded indices below rely on; adding a
    // column here means shifting those indices.
    _stringBuilder.append("SELECT `id`,`projectId`,`startMs`,`isInvalid`,`assetId`,`deleted` FROM `DBAudioOverlayNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order. ByteBuffer.array returns the whole blob, because each
    // key wraps a complete byte array starting at position 0.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // Runs on whatever transaction the caller holds; called from the project helper, it shares the
    // template read's snapshot.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The link column is looked up by name; if it is absent the method returns early and every
      // list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices 0 to 5 follow the SELECT order above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfStartMs = 2;
      final int _cursorIndexOfIsInvalid = 3;
      final int _cursorIndexOfAssetId = 4;
      final int _cursorIndexOfDeleted = 5;
      // Each overlay points to one asset; asset ids are gathered first so all of them come back
      // from a single fetch.
      final ArrayMap<ByteBuffer, Asset> _collectionAudioAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // The assetId column is wrapped without a null check, so every overlay row adds an asset
        // key.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionAudioAsset.put(_tmpKey, null);
      }
      // Rewind so the build loop starts again from the first overlay row.
      _cursor.moveToPosition(-1);
      // Filling the asset map before the build loop is required; otherwise every overlay would be
      // paired with null.
      fetchAssetRelations(_collectionAudioAsset);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        // The list is chosen by the row's projectId blob, rewrapped so it equals the caller's key.
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<AudioOverlayNew> _tmpRelation = _map.get(_tmpKey_1);
        // A row whose project is not in the map gives null here and is skipped.
        if (_tmpRelation != null) {
          final DBAudioOverlayNew _tmpAudioOverlay;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final long _tmpStartMs;
          _tmpStartMs = _cursor.getLong(_cursorIndexOfStartMs);
          final boolean _tmpIsInvalid;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsInvalid);
          // Booleans are stored as integers: any non-zero value, such as 1 or 2, reads as true,
          // and only 0 reads as false.
          _tmpIsInvalid = _tmp != 0;
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final boolean _tmpDeleted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_1 != 0;
          // The id column is read as text here, while projectId goes through Converters and
          // assetId is decoded as a UUID.
          _tmpAudioOverlay = new DBAudioOverlayNew(_tmpId,_tmpProjectId,_tmpStartMs,_tmpIsInvalid,_tmpAssetId,_tmpDeleted);
          final Asset _tmpAudioFileReference;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpAudioFileReference = _collectionAudioAsset.get(_tmpKey_2);
          // The overlay is appended, so one project can gain many entries, in the order the cursor
          // returns them.
          final AudioOverlayNew _item_1 = new AudioOverlayNew(_tmpAudioOverlay,_tmpAudioFileReference);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the link column is
      // missing.
      _cursor.close();
    }
  }

  // Replaces each null placeholder in the map, keyed by metadata id, with the DBAssetMetadata row
  // of that id; keys with no row keep null.
  private void fetchAssetMetadataRelations(final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The false flag matches this map's single-object values, unlike the list-valued maps
      // elsewhere.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchAssetMetadataRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only id and duration are read; metadata has no nested relations, so one pass over the rows
    // is enough.
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // This query is run with false as the third argument, as in every other helper here that reads
    // its rows in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // id is both the filter and the key column; if it is absent, all placeholders stay null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only keys already present in the map are filled; others are ignored.
        if (_map.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          // put overwrites the null placeholder with the loaded object under the same key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves asset ids to full Asset objects, each with its metadata and its upload requests, by
  // filling the null placeholders in the given map. Nearly every other helper calls it, so its key
  // pass and nested fetches run once per distinct set of asset ids at each level of the graph.
  private void fetchAssetRelations(final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchAssetRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns in DBAsset order; the indices 0 to 11 below depend on it.
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The id column doubles as the key column that selects which placeholder a row fills.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfDownloadStatusType = 3;
      final int _cursorIndexOfUploadStatusType = 4;
      final int _cursorIndexOfDownloadProgress = 5;
      final int _cursorIndexOfUploadProgress = 6;
      final int _cursorIndexOfLocalPath = 7;
      final int _cursorIndexOfRemoteUrl = 8;
      final int _cursorIndexOfUrlType = 9;
      final int _cursorIndexOfMetadataId = 10;
      final int _cursorIndexOfLastModifiedDate = 11;
      // The same two nested relations that getExistingAssetsByRemoteUrl resolves, gathered here
      // for every asset row in one pass.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploads = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // Key pass: a metadata key only when metadataId is set, and an upload list for every asset
      // id.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Creating an upload list for every asset now guarantees a non-null, possibly empty, list
        // later.
        if (!_collectionUploads.containsKey(_tmpKey_1)) {
          _collectionUploads.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      // Both nested fetches must finish before the build loop reads their maps.
      fetchAssetMetadataRelations(_collectionMetadata);
      fetchUploadRequestRelations(_collectionUploads);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows whose id was not requested are skipped, and requested ids with no row keep null in
        // the map.
        if (_map.containsKey(_tmpKey_2)) {
          final Asset _item_1;
          final DBAsset _tmpFile;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final AssetType _tmpType;
          _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
          final AssetStatus _tmpStatus;
          _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
          final SyncStatusType _tmpDownloadStatusType;
          _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
          final SyncStatusType _tmpUploadStatusType;
          _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
          final double _tmpDownloadProgress;
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final double _tmpUploadProgress;
          _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          final String _tmpRemoteUrl;
          if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null;
          } else {
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
          }
          final UrlType _tmpUrlType;
          _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
          final UUID _tmpMetadataId;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpMetadataId = null;
          } else {
            _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          final String _tmpLastModifiedDate;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmpLastModifiedDate = null;
          } else {
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
          }
          // The same twelve-argument construction as in getExistingAssetsByRemoteUrl; the two must
          // change together if DBAsset gains a field.
          _tmpFile = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadata;
          final ByteBuffer _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmpKey_3 != null) {
            _tmpMetadata = _collectionMetadata.get(_tmpKey_3);
          } else {
            _tmpMetadata = null;
          }
          final List<DBUploadRequest> _tmpUploads;
          final ByteBuffer _tmpKey_4;
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploads = _collectionUploads.get(_tmpKey_4);
          _item_1 = new Asset(_tmpFile,_tmpMetadata,_tmpUploads);
          // The Asset replaces the null placeholder under the id key that the caller will look up.
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, for each parent scene id, the list of child scenes whose parentSceneId matches, each
  // assembled with the same twelve relations as a top-level scene. It does not fetch children of
  // these children, so nesting stops after one level.
  private void fetchBRoleSceneRelations(final ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchBRoleSceneRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twenty DBSceneNew columns in a fixed order, matching the indices 0 to 19 and the two scene
    // helpers further down.
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `parentSceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // parentSceneId is the link column; rows are grouped into the caller's lists by its value.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfLogoEnabled = 5;
      final int _cursorIndexOfSoundEnabled = 6;
      final int _cursorIndexOfSelectedTakeId = 7;
      final int _cursorIndexOfSceneOverlayId = 8;
      final int _cursorIndexOfDuration = 9;
      final int _cursorIndexOfPlaceholderImageId = 10;
      final int _cursorIndexOfSampleVideoId = 11;
      final int _cursorIndexOfDynamic = 12;
      final int _cursorIndexOfPosition = 13;
      final int _cursorIndexOfSceneType = 14;
      final int _cursorIndexOfLutOverlayId = 15;
      final int _cursorIndexOfVirtualBackgroundId = 16;
      final int _cursorIndexOfTransitionId = 17;
      final int _cursorIndexOfBRoleOffset = 18;
      final int _cursorIndexOfParentSceneId = 19;
      // Twelve key maps are filled from each child scene row. List-valued maps are keyed by the
      // scene's own id and start with an empty list; single-valued maps are keyed by the
      // referenced id and start null.
      final ArrayMap<ByteBuffer, ArrayList<SceneContent>> _collectionAudioContent = new ArrayMap<ByteBuffer, ArrayList<SceneContent>>();
      final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _collectionConsentContent = new ArrayMap<ByteBuffer, ArrayList<ConsentContent>>();
      // The selected take is keyed by a String id, matching DBSceneContent's text id, unlike the
      // blob keys of the other maps.
      final ArrayMap<String, SceneContent> _collectionSelectedTake = new ArrayMap<String, SceneContent>();
      final ArrayMap<ByteBuffer, SceneOverlayNew> _collectionSceneOverlay = new ArrayMap<ByteBuffer, SceneOverlayNew>();
      final ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> _collectionVideoContent = new ArrayMap<ByteBuffer, ArrayList<VideoContentNew>>();
      final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _collectionPlaceholderContent = new ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>>();
      // Transition ids are numeric, so they go into a LongSparseArray keyed by long rather than
      // into a ByteBuffer map.
      final LongSparseArray<Transition> _collectionTransition = new LongSparseArray<Transition>();
      final ArrayMap<ByteBuffer, LutOverlay> _collectionLutOverlay = new ArrayMap<ByteBuffer, LutOverlay>();
      final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _collectionVirtualBackground = new ArrayMap<ByteBuffer, VirtualBackgroundOverlay>();
      final ArrayMap<ByteBuffer, Asset> _collectionPlaceholderImage = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, Asset> _collectionSampleVideo = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _collectionPermissions = new ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>>();
      // Key pass over child scenes. Optional references (take, transition, LUT, background,
      // placeholder image, sample video) are skipped when NULL, so they later resolve to null.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAudioContent.containsKey(_tmpKey)) {
          _collectionAudioContent.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionConsentContent.containsKey(_tmpKey_1)) {
          _collectionConsentContent.put(_tmpKey_1, new ArrayList<ConsentContent>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
        }
        if (_tmpKey_2 != null) {
          _collectionSelectedTake.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        // The scene overlay id is wrapped without a null check, so every child scene looks up an
        // overlay.
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
        _collectionSceneOverlay.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionVideoContent.containsKey(_tmpKey_4)) {
          _collectionVideoContent.put(_tmpKey_4, new ArrayList<VideoContentNew>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPlaceholderContent.containsKey(_tmpKey_5)) {
          _collectionPlaceholderContent.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfTransitionId);
        }
        if (_tmpKey_6 != null) {
          _collectionTransition.put(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
        }
        if (_tmpKey_7 != null) {
          _collectionLutOverlay.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
        }
        if (_tmpKey_8 != null) {
          _collectionVirtualBackground.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
        }
        if (_tmpKey_9 != null) {
          _collectionPlaceholderImage.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
        }
        if (_tmpKey_10 != null) {
          _collectionSampleVideo.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11;
        _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPermissions.containsKey(_tmpKey_11)) {
          _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
        }
      }
      // Rewind before the twelve fetches so the build loop starts again at the first child scene.
      _cursor.moveToPosition(-1);
      // Each fetch fills one map, and all twelve must complete before the build loop, which only
      // reads them. Their relative order does not matter because each writes a different map.
      fetchSceneContentRelations(_collectionAudioContent);
      fetchConsentContentRelations(_collectionConsentContent);
      fetchSceneContentRelationsById(_collectionSelectedTake);
      fetchSceneOverlayRelations(_collectionSceneOverlay);
      fetchVideoContentRelations(_collectionVideoContent);
      fetchPlaceholderContentRelations(_collectionPlaceholderContent);
      fetchTransitionRelations(_collectionTransition);
      fetchLutOverlayRelations(_collectionLutOverlay);
      fetchVirtualBackgroundOverlayRelations(_collectionVirtualBackground);
      // Placeholder images and sample videos are both assets but use separate maps, so an asset
      // used in both roles is requested twice.
      fetchAssetRelations(_collectionPlaceholderImage);
      fetchAssetRelations(_collectionSampleVideo);
      fetchScenePermissionRelations(_collectionPermissions);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_12;
        // A child whose parentSceneId is NULL is skipped; NULL never matches an IN list, so the
        // query should not return one.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_12 = null;
        } else {
          _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        }
        if (_tmpKey_12 != null) {
          // The parent's list receives the child; a parent key missing from this map gives null
          // and the row is skipped.
          final ArrayList<BRoleSceneNew> _tmpRelation = _map.get(_tmpKey_12);
          if (_tmpRelation != null) {
            final BRoleSceneNew _item_1;
            final DBSceneNew _tmpScene;
            final ObjectIdParcelable _tmpId;
            _tmpId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getBlob(_cursorIndexOfId));
            final ObjectIdParcelable _tmpProjectId;
            _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpLogoEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLogoEnabled);
            _tmpLogoEnabled = _tmp != 0;
            final boolean _tmpSoundEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSoundEnabled);
            _tmpSoundEnabled = _tmp_1 != 0;
            final String _tmpSelectedTakeId;
            if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
              _tmpSelectedTakeId = null;
            } else {
              _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
            }
            final UUID _tmpSceneOverlayId;
            // The overlay id blob is decoded into a UUID for the entity, while a ByteBuffer over
            // the same blob is what indexes _collectionSceneOverlay.
            _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final UUID _tmpPlaceholderImageId;
            if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
              _tmpPlaceholderImageId = null;
            } else {
              _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
            }
            final UUID _tmpSampleVideoId;
            if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
              _tmpSampleVideoId = null;
            } else {
              _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
            }
            final boolean _tmpDynamic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDynamic);
            _tmpDynamic = _tmp_2 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final SceneType _tmpSceneType;
            _tmpSceneType = Converters.sceneTypeToInt(_cursor.getInt(_cursorIndexOfSceneType));
            final UUID _tmpLutOverlayId;
            if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
              _tmpLutOverlayId = null;
            } else {
              _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
            }
            final UUID _tmpVirtualBackgroundId;
            if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
              _tmpVirtualBackgroundId = null;
            } else {
              _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
            }
            // The transition id is read as an Integer for the entity, while the lookup key below
            // reads the same column as a Long.
            final Integer _tmpTransitionId;
            if (_cursor.isNull(_cursorIndexOfTransitionId)) {
              _tmpTransitionId = null;
            } else {
              _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
            }
            final Double _tmpBRoleOffset;
            if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
              _tmpBRoleOffset = null;
            } else {
              _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
            }
            final ObjectIdParcelable _tmpParentSceneId;
            _tmpParentSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfParentSceneId) ? null : _cursor.getBlob(_cursorIndexOfParentSceneId));
            // Twenty constructor arguments in SELECT order; a new scene column must be added to
            // the SELECT, the index list and this call together.
            _tmpScene = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
            final List<SceneContent> _tmpAudioContent;
            final ByteBuffer _tmpKey_13;
            _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            _tmpAudioContent = _collectionAudioContent.get(_tmpKey_13);
            final List<ConsentContent> _tmpConsentContent;
            final ByteBuffer _tmpKey_14;
            _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            _tmpConsentContent = _collectionConsentContent.get(_tmpKey_14);
            final SceneContent _tmpSelectedTake;
            final String _tmpKey_15;
            if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
              _tmpKey_15 = null;
            } else {
              _tmpKey_15 = _cursor.getString(_cursorIndexOfSelectedTakeId);
            }
            if (_tmpKey_15 != null) {
              _tmpSelectedTake = _collectionSelectedTake.get(_tmpKey_15);
            } else {
              _tmpSelectedTake = null;
            }
            final SceneOverlayNew _tmpSceneOverlay;
            final ByteBuffer _tmpKey_16;
            _tmpKey_16 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
            _tmpSceneOverlay = _collectionSceneOverlay.get(_tmpKey_16);
            final List<VideoContentNew> _tmpVideoContent;
            final ByteBuffer _tmpKey_17;
            _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            _tmpVideoContent = _collectionVideoContent.get(_tmpKey_17);
            final List<PlaceholderContentNew> _tmpPlaceholderContent;
            final ByteBuffer _tmpKey_18;
            _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            _tmpPlaceholderContent = _collectionPlaceholderContent.get(_tmpKey_18);
            final Transition _tmpTransition;
            final Long _tmpKey_19;
            if (_cursor.isNull(_cursorIndexOfTransitionId)) {
              _tmpKey_19 = null;
            } else {
              _tmpKey_19 = _cursor.getLong(_cursorIndexOfTransitionId);
            }
            if (_tmpKey_19 != null) {
              // Looked up by the same long value put into the sparse array in the key pass.
              _tmpTransition = _collectionTransition.get(_tmpKey_19);
            } else {
              _tmpTransition = null;
            }
            final LutOverlay _tmpLutOverlay;
            final ByteBuffer _tmpKey_20;
            if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
              _tmpKey_20 = null;
            } else {
              _tmpKey_20 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
            }
            if (_tmpKey_20 != null) {
              _tmpLutOverlay = _collectionLutOverlay.get(_tmpKey_20);
            } else {
              _tmpLutOverlay = null;
            }
            final VirtualBackgroundOverlay _tmpVirtualBackground;
            final ByteBuffer _tmpKey_21;
            if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
              _tmpKey_21 = null;
            } else {
              _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
            }
            if (_tmpKey_21 != null) {
              _tmpVirtualBackground = _collectionVirtualBackground.get(_tmpKey_21);
            } else {
              _tmpVirtualBackground = null;
            }
            final Asset _tmpPlaceholderImage;
            final ByteBuffer _tmpKey_22;
            if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
              _tmpKey_22 = null;
            } else {
              _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
            }
            if (_tmpKey_22 != null) {
              _tmpPlaceholderImage = _collectionPlaceholderImage.get(_tmpKey_22);
            } else {
              _tmpPlaceholderImage = null;
            }
            final Asset _tmpSampleVideo;
            final ByteBuffer _tmpKey_23;
            if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
              _tmpKey_23 = null;
            } else {
              _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
            }
            if (_tmpKey_23 != null) {
              _tmpSampleVideo = _collectionSampleVideo.get(_tmpKey_23);
            } else {
              _tmpSampleVideo = null;
            }
            final List<DBScenePermissionNew> _tmpPermissions;
            final ByteBuffer _tmpKey_24;
            _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
            _tmpPermissions = _collectionPermissions.get(_tmpKey_24);
            // BRoleSceneNew takes the row plus twelve related values; it has no slot for further
            // child scenes.
            _item_1 = new BRoleSceneNew(_tmpScene,_tmpAudioContent,_tmpConsentContent,_tmpSelectedTake,_tmpSceneOverlay,_tmpVideoContent,_tmpPlaceholderContent,_tmpTransition,_tmpLutOverlay,_tmpVirtualBackground,_tmpPlaceholderImage,_tmpSampleVideo,_tmpPermissions);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene id, the list of consent content rows with their assets; the lists arrive
  // empty and are only appended to.
  private void fetchConsentContentRelations(final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchConsentContentRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four columns; sceneId links to the caller's keys and assetId links to the asset fetched
    // below.
    _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`deleted` FROM `DBConsentContent` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfDeleted = 3;
      // Every consent row's asset id is read without a null check, so all rows add an asset key.
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionAsset.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionAsset);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Each consent row joins the list of its scene. An asset shared by several scenes was
        // fetched once, and the same Asset object appears in each of their entries.
        final ArrayList<ConsentContent> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBConsentContent _tmpConsentContent;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          _tmpConsentContent = new DBConsentContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpDeleted);
          final Asset _tmpConsentAsset;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpConsentAsset = _collectionAsset.get(_tmpKey_2);
          // ConsentContent pairs the row with its asset, which is null when no asset row matched.
          final ConsentContent _item_1 = new ConsentContent(_tmpConsentContent,_tmpConsentAsset);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves font ids, which are strings, to Font objects carrying the font row and its optional
  // asset. The text overlay helper calls it with the font ids its overlays reference.
  private void fetchFontRelations(final ArrayMap<String, Font> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchFontRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The font's own id is the key column, so rows are matched by the strings in the map.
    _stringBuilder.append("SELECT `id`,`name`,`assetId` FROM `DBFont` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // String keys bind with bindString; no blob conversion is involved for font ids.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfAssetId = 2;
      // Font assets are optional: a NULL assetId adds no key and later gives a Font with a null
      // asset.
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey != null) {
          _collectionAsset.put(_tmpKey, null);
        }
      }
      // Rewind after the key pass so fonts can be built once their assets are loaded.
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionAsset);
      // Build loop: a row whose id is NULL or was not requested is skipped; the rest replace their
      // placeholder.
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          if (_map.containsKey(_tmpKey_1)) {
            final Font _item_1;
            final DBFont _tmpFont;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpFont = new DBFont(_tmpId,_tmpName,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_2 != null) {
              _tmpAsset = _collectionAsset.get(_tmpKey_2);
            } else {
              _tmpAsset = null;
            }
            // Font pairs the row with its asset; if the asset row is missing, the asset slot is
            // null.
            _item_1 = new Font(_tmpFont,_tmpAsset);
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per project id, the list of image overlays with their image assets; the caller must
  // create the lists.
  private void fetchImageOverlayRelations(final ArrayMap<ByteBuffer, ArrayList<ImageOverlayNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchImageOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The position column is read as text here, unlike the integer positions used by scenes.
    _stringBuilder.append("SELECT `id`,`projectId`,`position`,`assetId` FROM `DBImageOverlayNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfAssetId = 3;
      // One asset per image overlay, gathered into a single fetch keyed by asset id.
      final ArrayMap<ByteBuffer, Asset> _collectionImage = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionImage.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionImage);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Overlays are grouped by projectId into the caller's lists; rows for other projects are
        // dropped.
        final ArrayList<ImageOverlayNew> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBImageOverlayNew _tmpOverlay;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
          }
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpOverlay = new DBImageOverlayNew(_tmpId,_tmpProjectId,_tmpPosition,_tmpAssetId);
          final Asset _tmpFile;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpFile = _collectionImage.get(_tmpKey_2);
          // Each ImageOverlayNew pairs the overlay row with its image asset, which is null when
          // that asset row is absent.
          final ImageOverlayNew _item_1 = new ImageOverlayNew(_tmpOverlay,_tmpFile);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene overlay id, the list of DBTeldeDexOverlay rows with their assets; the key is
  // the overlay id stored as a blob.
  private void fetchTeldeDexOverlayRelations(final ArrayMap<ByteBuffer, ArrayList<TeldeDexOverlay>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchTeldeDexOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns; sceneOverlayId links to the caller's keys and assetId to the asset fetch.
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name` FROM `DBTeldeDexOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneOverlayId = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfText = 3;
      final int _cursorIndexOfStartTime = 4;
      final int _cursorIndexOfDuration = 5;
      final int _cursorIndexOfName = 6;
      // Each row's assetId becomes a key in one shared asset map, so overlays reusing an asset
      // trigger a single lookup.
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionAsset.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionAsset);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<TeldeDexOverlay> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBTeldeDexOverlay _tmpOverlay;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          // The text column holds a list stored as one string; Converters.convertStringList turns
          // it back and receives null when the column is NULL.
          final List<String> _tmpText;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfText);
          }
          _tmpText = Converters.convertStringList(_tmp);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpOverlay = new DBTeldeDexOverlay(_tmpId,_tmpSceneOverlayId,_tmpAssetId,_tmpText,_tmpStartTime,_tmpDuration,_tmpName);
          final Asset _tmpFile;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpFile = _collectionAsset.get(_tmpKey_2);
          // The overlay row and its asset are paired and appended to the list of their scene
          // overlay.
          final TeldeDexOverlay _item_1 = new TeldeDexOverlay(_tmpOverlay,_tmpFile);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves LUT overlay ids to LutOverlay objects, each with two assets: the LUT file and its
  // image. Keys are overlay ids, and values start as null placeholders.
  private void fetchLutOverlayRelations(final ArrayMap<ByteBuffer, LutOverlay> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchLutOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Both lutAssetId and lutImageAssetId are selected because each leads to its own asset fetch.
    _stringBuilder.append("SELECT `id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name` FROM `DBLutOverlay` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfLutAssetId = 2;
      final int _cursorIndexOfLutImageAssetId = 3;
      final int _cursorIndexOfLutId = 4;
      final int _cursorIndexOfName = 5;
      // Two asset maps, one per role; keeping them apart means the same asset id used in both
      // roles is fetched twice, once per map.
      final ArrayMap<ByteBuffer, Asset> _collectionLutFile = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, Asset> _collectionRelation = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId));
        _collectionLutFile.put(_tmpKey, null);
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
        _collectionRelation.put(_tmpKey_1, null);
      }
      _cursor.moveToPosition(-1);
      // Both asset maps are filled before the build loop reads them.
      fetchAssetRelations(_collectionLutFile);
      fetchAssetRelations(_collectionRelation);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey_2)) {
          final LutOverlay _item_1;
          final DBLutOverlay _tmpOverlay;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          final UUID _tmpLutAssetId;
          _tmpLutAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutAssetId));
          final UUID _tmpLutImageAssetId;
          _tmpLutImageAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
          final String _tmpLutId;
          if (_cursor.isNull(_cursorIndexOfLutId)) {
            _tmpLutId = null;
          } else {
            _tmpLutId = _cursor.getString(_cursorIndexOfLutId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpOverlay = new DBLutOverlay(_tmpId,_tmpSceneId,_tmpLutAssetId,_tmpLutImageAssetId,_tmpLutId,_tmpName);
          final Asset _tmpLutFile;
          final ByteBuffer _tmpKey_3;
          _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId));
          _tmpLutFile = _collectionLutFile.get(_tmpKey_3);
          final Asset _tmpRelation;
          final ByteBuffer _tmpKey_4;
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
          _tmpRelation = _collectionRelation.get(_tmpKey_4);
          // The third constructor argument is the image asset, looked up in _collectionRelation by
          // lutImageAssetId.
          _item_1 = new LutOverlay(_tmpOverlay,_tmpLutFile,_tmpRelation);
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene id, the list of placeholder content rows with their assets; each list was
  // created empty by the caller.
  private void fetchPlaceholderContentRelations(final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchPlaceholderContentRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four columns in the order id, orientation, assetId, sceneId; the last one is the link to the
    // caller's keys.
    _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBPlaceholderContentNew` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrientation = 1;
      final int _cursorIndexOfAssetId = 2;
      // Index 3 holds the sceneId column and feeds the fourth constructor argument below, whatever
      // the index name says.
      final int _cursorIndexOfSelectedTakeId = 3;
      final ArrayMap<ByteBuffer, Asset> _collectionSelectedTake = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionSelectedTake.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionSelectedTake);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<PlaceholderContentNew> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBPlaceholderContentNew _tmpPlaceholderContent;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final Orientation _tmpOrientation;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfOrientation)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfOrientation);
          }
          // Orientation is stored as a nullable int; a NULL column passes null to Converters
          // instead of 0.
          _tmpOrientation = Converters.orientationToInt(_tmp);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final ObjectIdParcelable _tmpSelectedTakeId;
          _tmpSelectedTakeId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSelectedTakeId) ? null : _cursor.getBlob(_cursorIndexOfSelectedTakeId));
          _tmpPlaceholderContent = new DBPlaceholderContentNew(_tmpId,_tmpOrientation,_tmpAssetId,_tmpSelectedTakeId);
          final Asset _tmpFile;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpFile = _collectionSelectedTake.get(_tmpKey_2);
          // Each placeholder joins its scene's list together with the asset found by its assetId.
          final PlaceholderContentNew _item_1 = new PlaceholderContentNew(_tmpPlaceholderContent,_tmpFile);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per project id, the list of admin entries; each row carries only the project id and an
  // admin string.
  private void fetchProjectAdminRelations(final ArrayMap<ByteBuffer, ArrayList<DBProjectAdminNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchProjectAdminRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `projectId`,`admin` FROM `DBProjectAdminNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // No nested relation exists here, so the rows are read and appended in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfProjectId = 0;
      final int _cursorIndexOfAdmin = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The lookup doubles as the membership test: a project id missing from the map gives null
        // and the row is skipped.
        final ArrayList<DBProjectAdminNew> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBProjectAdminNew _item_1;
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpAdmin;
          if (_cursor.isNull(_cursorIndexOfAdmin)) {
            _tmpAdmin = null;
          } else {
            _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
          }
          _item_1 = new DBProjectAdminNew(_tmpProjectId,_tmpAdmin);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves project ids to ProjectNew objects with fourteen relations: scenes, music, default
  // sound, image and audio overlays, shared users, owner, admins, logo, opener and closer scenes,
  // user, last processed video and the thumbnail asset. Its nested fetches reach down through
  // scenes to overlays, fonts and assets, so one call may issue many queries.
  private void fetchProjectNewRelations(final ArrayMap<ByteBuffer, ProjectNew> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchProjectNewRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirty-three columns; the index list below and the DBProjectNew construction both depend on
    // this exact order.
    _stringBuilder.append("SELECT `id`,`companyId`,`templateName`,`name`,`projectDescription`,`createDate`,`lastModifiedDate`,`openerId`,`closerId`,`selectedMusicId`,`templateDefaultSoundId`,`selectedLogoId`,`numberOfRenderedVideos`,`audioOverlayEnabled`,`audioOverlayVolume`,`audioSceneVolume`,`backgroundMusicVolume`,`projectChangedSinceLastRendering`,`orientation`,`userId`,`lastProcessedVideoId`,`deleted`,`newProject`,`previousProjectDuration`,`isSmartTemplate`,`generatedThumbnail`,`width`,`height`,`disclaimerAttribute`,`disclaimerText`,`deviceId`,`username`,`language` FROM `DBProjectNew` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCompanyId = 1;
      final int _cursorIndexOfTemplateName = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfProjectDescription = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfLastModifiedDate = 6;
      final int _cursorIndexOfOpenerId = 7;
      final int _cursorIndexOfCloserId = 8;
      final int _cursorIndexOfSelectedMusicId = 9;
      final int _cursorIndexOfTemplateDefaultSoundId = 10;
      final int _cursorIndexOfSelectedLogoId = 11;
      final int _cursorIndexOfNumberOfRenderedVideos = 12;
      final int _cursorIndexOfAudioOverlayEnabled = 13;
      final int _cursorIndexOfAudioOverlayVolume = 14;
      // Index 15 reads the audioSceneVolume column, which is passed on as the project volume
      // argument.
      final int _cursorIndexOfAudioProjectVolume = 15;
      final int _cursorIndexOfBackgroundMusicVolume = 16;
      final int _cursorIndexOfProjectChangedSinceLastRendering = 17;
      final int _cursorIndexOfOrientation = 18;
      final int _cursorIndexOfUserId = 19;
      final int _cursorIndexOfLastProcessedVideoId = 20;
      final int _cursorIndexOfDeleted = 21;
      final int _cursorIndexOfNewProject = 22;
      final int _cursorIndexOfPreviousProjectDuration = 23;
      final int _cursorIndexOfIsSmartTemplate = 24;
      final int _cursorIndexOfThumbnail = 25;
      final int _cursorIndexOfProjectWidth = 26;
      final int _cursorIndexOfProjectHeight = 27;
      final int _cursorIndexOfDisclaimerAttribute = 28;
      final int _cursorIndexOfDisclaimerText = 29;
      final int _cursorIndexOfDisclaimerDeviceId = 30;
      final int _cursorIndexOfDisclaimerUsername = 31;
      final int _cursorIndexOfDisclaimerLanguage = 32;
      // Fourteen key maps; list-valued ones are keyed by the project's own id and single-valued
      // ones by the referenced id.
      final ArrayMap<ByteBuffer, ArrayList<SceneNew>> _collectionScenes = new ArrayMap<ByteBuffer, ArrayList<SceneNew>>();
      final ArrayMap<ByteBuffer, Asset> _collectionMusic = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, Asset> _collectionSound = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, ArrayList<ImageOverlayNew>> _collectionImageOverlays = new ArrayMap<ByteBuffer, ArrayList<ImageOverlayNew>>();
      final ArrayMap<ByteBuffer, ArrayList<AudioOverlayNew>> _collectionAudioOverlays = new ArrayMap<ByteBuffer, ArrayList<AudioOverlayNew>>();
      final ArrayMap<ByteBuffer, ArrayList<DBProjectUserNew>> _collectionSharedUsers = new ArrayMap<ByteBuffer, ArrayList<DBProjectUserNew>>();
      final ArrayMap<ByteBuffer, DBProjectOwnerNew> _collectionOwner = new ArrayMap<ByteBuffer, DBProjectOwnerNew>();
      final ArrayMap<ByteBuffer, ArrayList<DBProjectAdminNew>> _collectionAdmin = new ArrayMap<ByteBuffer, ArrayList<DBProjectAdminNew>>();
      final ArrayMap<ByteBuffer, Asset> _collectionLogo = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, SceneNew> _collectionOpenerScene = new ArrayMap<ByteBuffer, SceneNew>();
      final ArrayMap<ByteBuffer, SceneNew> _collectionCloserScene = new ArrayMap<ByteBuffer, SceneNew>();
      final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
      final ArrayMap<ByteBuffer, Video> _collectionLastProcessedVideo = new ArrayMap<ByteBuffer, Video>();
      final ArrayMap<ByteBuffer, Asset> _collectionScannedCard = new ArrayMap<ByteBuffer, Asset>();
      // Key pass over projects. A project using the same asset for music and default sound still
      // adds one key to each of two maps, so that asset is requested by two queries.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionScenes.containsKey(_tmpKey)) {
          _collectionScenes.put(_tmpKey, new ArrayList<SceneNew>());
        }
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfSelectedMusicId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedMusicId));
        }
        if (_tmpKey_1 != null) {
          _collectionMusic.put(_tmpKey_1, null);
        }
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfTemplateDefaultSoundId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateDefaultSoundId));
        }
        if (_tmpKey_2 != null) {
          _collectionSound.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionImageOverlays.containsKey(_tmpKey_3)) {
          _collectionImageOverlays.put(_tmpKey_3, new ArrayList<ImageOverlayNew>());
        }
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAudioOverlays.containsKey(_tmpKey_4)) {
          _collectionAudioOverlays.put(_tmpKey_4, new ArrayList<AudioOverlayNew>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionSharedUsers.containsKey(_tmpKey_5)) {
          _collectionSharedUsers.put(_tmpKey_5, new ArrayList<DBProjectUserNew>());
        }
        // The owner map is keyed by the project's id, not by an owner id, because owner rows are
        // found by their projectId.
        final ByteBuffer _tmpKey_6;
        _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _collectionOwner.put(_tmpKey_6, null);
        final ByteBuffer _tmpKey_7;
        _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAdmin.containsKey(_tmpKey_7)) {
          _collectionAdmin.put(_tmpKey_7, new ArrayList<DBProjectAdminNew>());
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(_cursorIndexOfSelectedLogoId)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedLogoId));
        }
        if (_tmpKey_8 != null) {
          _collectionLogo.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        // Opener and closer ids are wrapped without a null check, so each project looks up both
        // scenes.
        _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfOpenerId));
        _collectionOpenerScene.put(_tmpKey_9, null);
        final ByteBuffer _tmpKey_10;
        _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfCloserId));
        _collectionCloserScene.put(_tmpKey_10, null);
        final String _tmpKey_11;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpKey_11 = null;
        } else {
          _tmpKey_11 = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_tmpKey_11 != null) {
          _collectionUser.put(_tmpKey_11, null);
        }
        final ByteBuffer _tmpKey_12;
        if (_cursor.isNull(_cursorIndexOfLastProcessedVideoId)) {
          _tmpKey_12 = null;
        } else {
          _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLastProcessedVideoId));
        }
        if (_tmpKey_12 != null) {
          _collectionLastProcessedVideo.put(_tmpKey_12, null);
        }
        final ByteBuffer _tmpKey_13;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpKey_13 = null;
        } else {
          _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfThumbnail));
        }
        if (_tmpKey_13 != null) {
          _collectionScannedCard.put(_tmpKey_13, null);
        }
      }
      // Rewind, then run the fourteen fetches; every one must finish before the build loop reads
      // its map.
      _cursor.moveToPosition(-1);
      // Scenes are fetched by projectId into the lists created above, each scene bringing its own
      // nested relations.
      fetchSceneNewRelationsByProject(_collectionScenes);
      fetchAssetRelations(_collectionMusic);
      fetchAssetRelations(_collectionSound);
      fetchImageOverlayRelations(_collectionImageOverlays);
      fetchAudioOverlayRelations(_collectionAudioOverlays);
      fetchProjectUserRelations(_collectionSharedUsers);
      fetchProjectOwnerRelations(_collectionOwner);
      fetchProjectAdminRelations(_collectionAdmin);
      fetchAssetRelations(_collectionLogo);
      // Opener and closer scenes are resolved by scene id through a separate helper, apart from
      // the project's scene list.
      fetchSceneNewRelationsById(_collectionOpenerScene);
      fetchSceneNewRelationsById(_collectionCloserScene);
      // Users come back keyed by the userId string, each with its preferences.
      fetchUserRelations(_collectionUser);
      fetchVideoRelations(_collectionLastProcessedVideo);
      fetchAssetRelations(_collectionScannedCard);
      // Build loop: rows whose id was not requested are skipped; the rest replace their
      // placeholder.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_14;
        _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey_14)) {
          final ProjectNew _item_1;
          final DBProjectNew _tmpProject;
          final ObjectIdParcelable _tmpId;
          _tmpId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getBlob(_cursorIndexOfId));
          final String _tmpCompanyId;
          if (_cursor.isNull(_cursorIndexOfCompanyId)) {
            _tmpCompanyId = null;
          } else {
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
          }
          final String _tmpTemplateName;
          if (_cursor.isNull(_cursorIndexOfTemplateName)) {
            _tmpTemplateName = null;
          } else {
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpProjectDescription;
          if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
            _tmpProjectDescription = null;
          } else {
            _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
          }
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          final long _tmpLastModifiedDate;
          // lastModifiedDate is read as a long here, while createDate above is read as a string.
          _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
          final ObjectIdParcelable _tmpOpenerId;
          _tmpOpenerId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfOpenerId) ? null : _cursor.getBlob(_cursorIndexOfOpenerId));
          final ObjectIdParcelable _tmpCloserId;
          _tmpCloserId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfCloserId) ? null : _cursor.getBlob(_cursorIndexOfCloserId));
          final UUID _tmpSelectedMusicId;
          if (_cursor.isNull(_cursorIndexOfSelectedMusicId)) {
            _tmpSelectedMusicId = null;
          } else {
            _tmpSelectedMusicId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSelectedMusicId));
          }
          final UUID _tmpTemplateDefaultSoundId;
          if (_cursor.isNull(_cursorIndexOfTemplateDefaultSoundId)) {
            _tmpTemplateDefaultSoundId = null;
          } else {
            _tmpTemplateDefaultSoundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTemplateDefaultSoundId));
          }
          final UUID _tmpSelectedLogoId;
          if (_cursor.isNull(_cursorIndexOfSelectedLogoId)) {
            _tmpSelectedLogoId = null;
          } else {
            _tmpSelectedLogoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSelectedLogoId));
          }
          final int _tmpNumberOfRenderedVideos;
          _tmpNumberOfRenderedVideos = _cursor.getInt(_cursorIndexOfNumberOfRenderedVideos);
          final boolean _tmpAudioOverlayEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAudioOverlayEnabled);
          _tmpAudioOverlayEnabled = _tmp != 0;
          final int _tmpAudioOverlayVolume;
          _tmpAudioOverlayVolume = _cursor.getInt(_cursorIndexOfAudioOverlayVolume);
          final int _tmpAudioProjectVolume;
          _tmpAudioProjectVolume = _cursor.getInt(_cursorIndexOfAudioProjectVolume);
          final int _tmpBackgroundMusicVolume;
          _tmpBackgroundMusicVolume = _cursor.getInt(_cursorIndexOfBackgroundMusicVolume);
          final boolean _tmpProjectChangedSinceLastRendering;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfProjectChangedSinceLastRendering);
          _tmpProjectChangedSinceLastRendering = _tmp_1 != 0;
          final Orientation _tmpOrientation;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfOrientation)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfOrientation);
          }
          _tmpOrientation = Converters.orientationToInt(_tmp_2);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final UUID _tmpLastProcessedVideoId;
          if (_cursor.isNull(_cursorIndexOfLastProcessedVideoId)) {
            _tmpLastProcessedVideoId = null;
          } else {
            _tmpLastProcessedVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLastProcessedVideoId));
          }
          final boolean _tmpDeleted;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_3 != 0;
          final boolean _tmpNewProject;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfNewProject);
          _tmpNewProject = _tmp_4 != 0;
          final long _tmpPreviousProjectDuration;
          _tmpPreviousProjectDuration = _cursor.getLong(_cursorIndexOfPreviousProjectDuration);
          final boolean _tmpIsSmartTemplate;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSmartTemplate);
          _tmpIsSmartTemplate = _tmp_5 != 0;
          final UUID _tmpGeneratedThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpGeneratedThumbnail = null;
          } else {
            _tmpGeneratedThumbnail = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfThumbnail));
          }
          final Configuration _tmpProjectSize;
          // The size is null only when both width and height are NULL. With one side set, for
          // example width 1080 and height NULL, a Configuration is still built and the NULL side
          // is read through getInt.
          if (_cursor.isNull(_cursorIndexOfProjectWidth) && _cursor.isNull(_cursorIndexOfProjectHeight)) {
            _tmpProjectSize = null;
          } else {
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfProjectWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfProjectHeight);
            _tmpProjectSize = new Configuration(_tmpWidth, _tmpHeight);
          }
          final DBProjectDisclaimer _tmpDisclaimer;
          // The five disclaimer columns form one embedded value: it is null only when all five are
          // NULL, and built from the non-null parts otherwise.
          if (_cursor.isNull(_cursorIndexOfDisclaimerAttribute) && _cursor.isNull(_cursorIndexOfDisclaimerText) && _cursor.isNull(_cursorIndexOfDisclaimerDeviceId) && _cursor.isNull(_cursorIndexOfDisclaimerUsername) && _cursor.isNull(_cursorIndexOfDisclaimerLanguage)) {
            _tmpDisclaimer = null;
          } else {
            final String _tmpDisclaimerAttribute;
            if (_cursor.isNull(_cursorIndexOfDisclaimerAttribute)) {
              _tmpDisclaimerAttribute = null;
            } else {
              _tmpDisclaimerAttribute = _cursor.getString(_cursorIndexOfDisclaimerAttribute);
            }
            final String _tmpDisclaimerText;
            if (_cursor.isNull(_cursorIndexOfDisclaimerText)) {
              _tmpDisclaimerText = null;
            } else {
              _tmpDisclaimerText = _cursor.getString(_cursorIndexOfDisclaimerText);
            }
            final String _tmpDisclaimerDeviceId;
            if (_cursor.isNull(_cursorIndexOfDisclaimerDeviceId)) {
              _tmpDisclaimerDeviceId = null;
            } else {
              _tmpDisclaimerDeviceId = _cursor.getString(_cursorIndexOfDisclaimerDeviceId);
            }
            final String _tmpDisclaimerUsername;
            if (_cursor.isNull(_cursorIndexOfDisclaimerUsername)) {
              _tmpDisclaimerUsername = null;
            } else {
              _tmpDisclaimerUsername = _cursor.getString(_cursorIndexOfDisclaimerUsername);
            }
            final String _tmpDisclaimerLanguage;
            if (_cursor.isNull(_cursorIndexOfDisclaimerLanguage)) {
              _tmpDisclaimerLanguage = null;
            } else {
              _tmpDisclaimerLanguage = _cursor.getString(_cursorIndexOfDisclaimerLanguage);
            }
            _tmpDisclaimer = new DBProjectDisclaimer(_tmpDisclaimerAttribute,_tmpDisclaimerText,_tmpDisclaimerDeviceId,_tmpDisclaimerUsername,_tmpDisclaimerLanguage);
          }
          // DBProjectNew takes the size and disclaimer objects among its middle arguments, so its
          // argument order differs from the SELECT column order.
          _tmpProject = new DBProjectNew(_tmpId,_tmpCompanyId,_tmpTemplateName,_tmpName,_tmpProjectDescription,_tmpCreateDate,_tmpLastModifiedDate,_tmpOpenerId,_tmpCloserId,_tmpProjectSize,_tmpSelectedMusicId,_tmpTemplateDefaultSoundId,_tmpSelectedLogoId,_tmpNumberOfRenderedVideos,_tmpAudioOverlayEnabled,_tmpAudioOverlayVolume,_tmpAudioProjectVolume,_tmpBackgroundMusicVolume,_tmpProjectChangedSinceLastRendering,_tmpDisclaimer,_tmpOrientation,_tmpUserId,_tmpLastProcessedVideoId,_tmpDeleted,_tmpNewProject,_tmpPreviousProjectDuration,_tmpIsSmartTemplate,_tmpGeneratedThumbnail);
          final List<SceneNew> _tmpScenes;
          final ByteBuffer _tmpKey_15;
          _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpScenes = _collectionScenes.get(_tmpKey_15);
          final Asset _tmpSelectedMusic;
          final ByteBuffer _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfSelectedMusicId)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedMusicId));
          }
          if (_tmpKey_16 != null) {
            _tmpSelectedMusic = _collectionMusic.get(_tmpKey_16);
          } else {
            _tmpSelectedMusic = null;
          }
          final Asset _tmpTemplateDefaultSound;
          final ByteBuffer _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfTemplateDefaultSoundId)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateDefaultSoundId));
          }
          if (_tmpKey_17 != null) {
            _tmpTemplateDefaultSound = _collectionSound.get(_tmpKey_17);
          } else {
            _tmpTemplateDefaultSound = null;
          }
          final List<ImageOverlayNew> _tmpImageOverlays;
          final ByteBuffer _tmpKey_18;
          _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpImageOverlays = _collectionImageOverlays.get(_tmpKey_18);
          final List<AudioOverlayNew> _tmpAudioOverlays;
          final ByteBuffer _tmpKey_19;
          _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpAudioOverlays = _collectionAudioOverlays.get(_tmpKey_19);
          final List<DBProjectUserNew> _tmpSharedUsers;
          final ByteBuffer _tmpKey_20;
          _tmpKey_20 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpSharedUsers = _collectionSharedUsers.get(_tmpKey_20);
          final DBProjectOwnerNew _tmpOwner;
          final ByteBuffer _tmpKey_21;
          _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // The owner is looked up with the project's own id, mirroring the key used when the map
          // was filled.
          _tmpOwner = _collectionOwner.get(_tmpKey_21);
          final List<DBProjectAdminNew> _tmpAdmin;
          final ByteBuffer _tmpKey_22;
          _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpAdmin = _collectionAdmin.get(_tmpKey_22);
          final Asset _tmpSelectedLogo;
          final ByteBuffer _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfSelectedLogoId)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedLogoId));
          }
          if (_tmpKey_23 != null) {
            _tmpSelectedLogo = _collectionLogo.get(_tmpKey_23);
          } else {
            _tmpSelectedLogo = null;
          }
          final SceneNew _tmpOpenerScene;
          final ByteBuffer _tmpKey_24;
          _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfOpenerId));
          // Opener and closer scenes come from separate maps, even though the same helper filled
          // both.
          _tmpOpenerScene = _collectionOpenerScene.get(_tmpKey_24);
          final SceneNew _tmpCloserScene;
          final ByteBuffer _tmpKey_25;
          _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfCloserId));
          _tmpCloserScene = _collectionCloserScene.get(_tmpKey_25);
          final User _tmpUser;
          final String _tmpKey_26;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpKey_26 = null;
          } else {
            _tmpKey_26 = _cursor.getString(_cursorIndexOfUserId);
          }
          if (_tmpKey_26 != null) {
            _tmpUser = _collectionUser.get(_tmpKey_26);
          } else {
            _tmpUser = null;
          }
          final Video _tmpLastProcessedVideo;
          final ByteBuffer _tmpKey_27;
          if (_cursor.isNull(_cursorIndexOfLastProcessedVideoId)) {
            _tmpKey_27 = null;
          } else {
            _tmpKey_27 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLastProcessedVideoId));
          }
          if (_tmpKey_27 != null) {
            _tmpLastProcessedVideo = _collectionLastProcessedVideo.get(_tmpKey_27);
          } else {
            _tmpLastProcessedVideo = null;
          }
          final Asset _tmpScannedCard;
          final ByteBuffer _tmpKey_28;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpKey_28 = null;
          } else {
            _tmpKey_28 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfThumbnail));
          }
          if (_tmpKey_28 != null) {
            _tmpScannedCard = _collectionScannedCard.get(_tmpKey_28);
          } else {
            _tmpScannedCard = null;
          }
          // ProjectNew receives the row and all fourteen relations; single slots whose rows are
          // missing hold null, while list slots are at least empty.
          _item_1 = new ProjectNew(_tmpProject,_tmpScenes,_tmpSelectedMusic,_tmpTemplateDefaultSound,_tmpImageOverlays,_tmpAudioOverlays,_tmpSharedUsers,_tmpOwner,_tmpAdmin,_tmpSelectedLogo,_tmpOpenerScene,_tmpCloserScene,_tmpUser,_tmpLastProcessedVideo,_tmpScannedCard);
          _map.put(_tmpKey_14, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each project id placeholder with the project's owner row; a project with no owner row
  // keeps null.
  private void fetchProjectOwnerRelations(final ArrayMap<ByteBuffer, DBProjectOwnerNew> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchProjectOwnerRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are matched by projectId, the same key the project helper used for this map.
    _stringBuilder.append("SELECT `projectId`,`ownerId` FROM `DBProjectOwnerNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfProjectId = 0;
      final int _cursorIndexOfOwnerId = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested project ids are filled.
        if (_map.containsKey(_tmpKey)) {
          final DBProjectOwnerNew _item_1;
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpOwnerId;
          if (_cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
          }
          _item_1 = new DBProjectOwnerNew(_tmpProjectId,_tmpOwnerId);
          // If two owner rows share a project id, the one read later overwrites the earlier.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per project id, the list of shared users with their pending-invite flag; the lists were
  // created empty by the caller.
  private void fetchProjectUserRelations(final ArrayMap<ByteBuffer, ArrayList<DBProjectUserNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchProjectUserRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Three columns, read in one pass since shared users have no nested relation.
    _stringBuilder.append("SELECT `projectId`,`user`,`pendingInvite` FROM `DBProjectUserNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfProjectId = 0;
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfPendingInvite = 2;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A projectId outside the map gives null here and the row is dropped.
        final ArrayList<DBProjectUserNew> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBProjectUserNew _item_1;
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpUser;
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
          }
          final boolean _tmpPendingInvite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPendingInvite);
          _tmpPendingInvite = _tmp != 0;
          _item_1 = new DBProjectUserNew(_tmpProjectId,_tmpUser,_tmpPendingInvite);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene id, the list of scene content rows, each with its asset; used for the audio
  // content of scenes and child scenes.
  private void fetchSceneContentRelations(final ArrayMap<ByteBuffer, ArrayList<SceneContent>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchSceneContentRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same seven columns are read by the id-keyed variant below, which differs only in its
    // WHERE column and map shape.
    _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted` FROM `DBSceneContent` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfStartAt = 3;
      final int _cursorIndexOfEndAt = 4;
      final int _cursorIndexOfEndAtRelative = 5;
      final int _cursorIndexOfDeleted = 6;
      // One shared asset map for all content rows, so a repeated asset id is fetched once.
      final ArrayMap<ByteBuffer, Asset> _collectionFile = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionFile.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionFile);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Grouping is by sceneId; each row lands in exactly one scene's list.
        final ArrayList<SceneContent> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBSceneContent _tmpSceneContent;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final long _tmpStartAt;
          _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
          final long _tmpEndAt;
          _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
          final long _tmpEndAtRelativeToDuration;
          // endAtRelativeToDuration is read as a long, like startAt and endAt.
          _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelative);
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp != 0;
          _tmpSceneContent = new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted);
          final Asset _tmpContentReference;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpContentReference = _collectionFile.get(_tmpKey_2);
          final SceneContent _item_1 = new SceneContent(_tmpSceneContent,_tmpContentReference);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves DBSceneContent ids, given as strings, to single SceneContent objects with their
  // assets; the scene helpers use it for a scene's selected take.
  private void fetchSceneContentRelationsById(final ArrayMap<String, SceneContent> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSceneContentRelationsById(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on id instead of sceneId, so each key yields at most one row.
    _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted` FROM `DBSceneContent` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are strings here because selectedTakeId is stored as text.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfStartAt = 3;
      final int _cursorIndexOfEndAt = 4;
      final int _cursorIndexOfEndAtRelative = 5;
      final int _cursorIndexOfDeleted = 6;
      final ArrayMap<ByteBuffer, Asset> _collectionFile = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionFile.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionFile);
      while (_cursor.moveToNext()) {
        // A row with a NULL id is skipped, as is one whose id was not requested.
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          if (_map.containsKey(_tmpKey_1)) {
            final SceneContent _item_1;
            final DBSceneContent _tmpSceneContent;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final ObjectIdParcelable _tmpSceneId;
            _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
            final UUID _tmpAssetId;
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            final long _tmpStartAt;
            _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
            final long _tmpEndAt;
            _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
            final long _tmpEndAtRelativeToDuration;
            _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelative);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _tmpSceneContent = new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted);
            final Asset _tmpFile;
            final ByteBuffer _tmpKey_2;
            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _tmpFile = _collectionFile.get(_tmpKey_2);
            _item_1 = new SceneContent(_tmpSceneContent,_tmpFile);
            // The loaded content replaces the null placeholder under its id, where the scene build
            // loop looks it up by selectedTakeId.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per project id, the list of that project's scenes, each built with thirteen relations
  // including its child scenes. Any scene row whose projectId matches is added, whatever its
  // parentSceneId holds.
  private void fetchSceneNewRelationsByProject(final ArrayMap<ByteBuffer, ArrayList<SceneNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchSceneNewRelationsByProject(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same twenty columns as the other scene helpers, filtered by projectId.
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfLogoEnabled = 5;
      final int _cursorIndexOfSoundEnabled = 6;
      final int _cursorIndexOfSelectedTakeId = 7;
      final int _cursorIndexOfSceneOverlayId = 8;
      final int _cursorIndexOfDuration = 9;
      final int _cursorIndexOfPlaceholderImageId = 10;
      final int _cursorIndexOfSampleVideoId = 11;
      final int _cursorIndexOfDynamic = 12;
      final int _cursorIndexOfPosition = 13;
      final int _cursorIndexOfSceneType = 14;
      final int _cursorIndexOfLutOverlayId = 15;
      final int _cursorIndexOfVirtualBackgroundId = 16;
      final int _cursorIndexOfTransitionId = 17;
      final int _cursorIndexOfBRoleOffset = 18;
      final int _cursorIndexOfParentSceneId = 19;
      final ArrayMap<ByteBuffer, ArrayList<SceneContent>> _collectionAudioContent = new ArrayMap<ByteBuffer, ArrayList<SceneContent>>();
      final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _collectionConsentContent = new ArrayMap<ByteBuffer, ArrayList<ConsentContent>>();
      final ArrayMap<String, SceneContent> _collectionSelectedTake = new ArrayMap<String, SceneContent>();
      final ArrayMap<ByteBuffer, SceneOverlayNew> _collectionSceneOverlay = new ArrayMap<ByteBuffer, SceneOverlayNew>();
      final ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> _collectionVideoContent = new ArrayMap<ByteBuffer, ArrayList<VideoContentNew>>();
      final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _collectionPlaceholderContent = new ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>>();
      final LongSparseArray<Transition> _collectionTransition = new LongSparseArray<Transition>();
      final ArrayMap<ByteBuffer, LutOverlay> _collectionLutOverlay = new ArrayMap<ByteBuffer, LutOverlay>();
      final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _collectionVirtualBackground = new ArrayMap<ByteBuffer, VirtualBackgroundOverlay>();
      final ArrayMap<ByteBuffer, Asset> _collectionPlaceholderImage = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, Asset> _collectionSampleVideo = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _collectionPermissions = new ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>>();
      // Compared with the child-scene helper, this extra map holds each scene's child scenes,
      // keyed by the scene's own id.
      final ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>> _collectionBRoleScenes = new ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAudioContent.containsKey(_tmpKey)) {
          _collectionAudioContent.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionConsentContent.containsKey(_tmpKey_1)) {
          _collectionConsentContent.put(_tmpKey_1, new ArrayList<ConsentContent>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
        }
        if (_tmpKey_2 != null) {
          _collectionSelectedTake.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
        _collectionSceneOverlay.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionVideoContent.containsKey(_tmpKey_4)) {
          _collectionVideoContent.put(_tmpKey_4, new ArrayList<VideoContentNew>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPlaceholderContent.containsKey(_tmpKey_5)) {
          _collectionPlaceholderContent.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfTransitionId);
        }
        if (_tmpKey_6 != null) {
          _collectionTransition.put(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
        }
        if (_tmpKey_7 != null) {
          _collectionLutOverlay.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
        }
        if (_tmpKey_8 != null) {
          _collectionVirtualBackground.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
        }
        if (_tmpKey_9 != null) {
          _collectionPlaceholderImage.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
        }
        if (_tmpKey_10 != null) {
          _collectionSampleVideo.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11;
        _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPermissions.containsKey(_tmpKey_11)) {
          _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
        }
        // Every scene gets an empty child list now, so scenes without children end with an empty
        // list rather than null.
        final ByteBuffer _tmpKey_12;
        _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionBRoleScenes.containsKey(_tmpKey_12)) {
          _collectionBRoleScenes.put(_tmpKey_12, new ArrayList<BRoleSceneNew>());
        }
      }
      // Rewind, then run thirteen fetches; the last one loads child scenes through the child-scene
      // helper, which stops one level down.
      _cursor.moveToPosition(-1);
      fetchSceneContentRelations(_collectionAudioContent);
      fetchConsentContentRelations(_collectionConsentContent);
      fetchSceneContentRelationsById(_collectionSelectedTake);
      fetchSceneOverlayRelations(_collectionSceneOverlay);
      fetchVideoContentRelations(_collectionVideoContent);
      fetchPlaceholderContentRelations(_collectionPlaceholderContent);
      fetchTransitionRelations(_collectionTransition);
      fetchLutOverlayRelations(_collectionLutOverlay);
      fetchVirtualBackgroundOverlayRelations(_collectionVirtualBackground);
      fetchAssetRelations(_collectionPlaceholderImage);
      fetchAssetRelations(_collectionSampleVideo);
      fetchScenePermissionRelations(_collectionPermissions);
      // Children are found by parentSceneId equal to each scene id in _collectionBRoleScenes.
      fetchBRoleSceneRelations(_collectionBRoleScenes);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_13;
        _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The row's projectId picks the caller's list; rows for other projects are skipped.
        final ArrayList<SceneNew> _tmpRelation = _map.get(_tmpKey_13);
        if (_tmpRelation != null) {
          final SceneNew _item_1;
          final DBSceneNew _tmpScene;
          final ObjectIdParcelable _tmpId;
          _tmpId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpLogoEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLogoEnabled);
          _tmpLogoEnabled = _tmp != 0;
          final boolean _tmpSoundEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSoundEnabled);
          _tmpSoundEnabled = _tmp_1 != 0;
          final String _tmpSelectedTakeId;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpSelectedTakeId = null;
          } else {
            _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final UUID _tmpPlaceholderImageId;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpPlaceholderImageId = null;
          } else {
            _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          final UUID _tmpSampleVideoId;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpSampleVideoId = null;
          } else {
            _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          final boolean _tmpDynamic;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDynamic);
          _tmpDynamic = _tmp_2 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final SceneType _tmpSceneType;
          _tmpSceneType = Converters.sceneTypeToInt(_cursor.getInt(_cursorIndexOfSceneType));
          final UUID _tmpLutOverlayId;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpLutOverlayId = null;
          } else {
            _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          final UUID _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          final Integer _tmpTransitionId;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpTransitionId = null;
          } else {
            _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
          }
          final Double _tmpBRoleOffset;
          if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
            _tmpBRoleOffset = null;
          } else {
            _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
          }
          final ObjectIdParcelable _tmpParentSceneId;
          _tmpParentSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfParentSceneId) ? null : _cursor.getBlob(_cursorIndexOfParentSceneId));
          _tmpScene = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          final List<SceneContent> _tmpAudioContent;
          final ByteBuffer _tmpKey_14;
          _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpAudioContent = _collectionAudioContent.get(_tmpKey_14);
          final List<ConsentContent> _tmpConsentContent;
          final ByteBuffer _tmpKey_15;
          _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpConsentContent = _collectionConsentContent.get(_tmpKey_15);
          final SceneContent _tmpSelectedTake;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          if (_tmpKey_16 != null) {
            _tmpSelectedTake = _collectionSelectedTake.get(_tmpKey_16);
          } else {
            _tmpSelectedTake = null;
          }
          final SceneOverlayNew _tmpSceneOverlay;
          final ByteBuffer _tmpKey_17;
          _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          _tmpSceneOverlay = _collectionSceneOverlay.get(_tmpKey_17);
          final List<VideoContentNew> _tmpVideoContent;
          final ByteBuffer _tmpKey_18;
          _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpVideoContent = _collectionVideoContent.get(_tmpKey_18);
          final List<PlaceholderContentNew> _tmpPlaceholderContent;
          final ByteBuffer _tmpKey_19;
          _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPlaceholderContent = _collectionPlaceholderContent.get(_tmpKey_19);
          final Transition _tmpTransition;
          final Long _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getLong(_cursorIndexOfTransitionId);
          }
          if (_tmpKey_20 != null) {
            _tmpTransition = _collectionTransition.get(_tmpKey_20);
          } else {
            _tmpTransition = null;
          }
          final LutOverlay _tmpLutOverlay;
          final ByteBuffer _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          if (_tmpKey_21 != null) {
            _tmpLutOverlay = _collectionLutOverlay.get(_tmpKey_21);
          } else {
            _tmpLutOverlay = null;
          }
          final VirtualBackgroundOverlay _tmpVirtualBackground;
          final ByteBuffer _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          if (_tmpKey_22 != null) {
            _tmpVirtualBackground = _collectionVirtualBackground.get(_tmpKey_22);
          } else {
            _tmpVirtualBackground = null;
          }
          final Asset _tmpPlaceholderImage;
          final ByteBuffer _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          if (_tmpKey_23 != null) {
            _tmpPlaceholderImage = _collectionPlaceholderImage.get(_tmpKey_23);
          } else {
            _tmpPlaceholderImage = null;
          }
          final Asset _tmpSampleVideo;
          final ByteBuffer _tmpKey_24;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpKey_24 = null;
          } else {
            _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          if (_tmpKey_24 != null) {
            _tmpSampleVideo = _collectionSampleVideo.get(_tmpKey_24);
          } else {
            _tmpSampleVideo = null;
          }
          final List<DBScenePermissionNew> _tmpPermissions;
          final ByteBuffer _tmpKey_25;
          _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPermissions = _collectionPermissions.get(_tmpKey_25);
          final List<BRoleSceneNew> _tmpBRoleScenes;
          final ByteBuffer _tmpKey_26;
          _tmpKey_26 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpBRoleScenes = _collectionBRoleScenes.get(_tmpKey_26);
          // SceneNew takes the same values as BRoleSceneNew plus the child list as its last
          // argument.
          _item_1 = new SceneNew(_tmpScene,_tmpAudioContent,_tmpConsentContent,_tmpSelectedTake,_tmpSceneOverlay,_tmpVideoContent,_tmpPlaceholderContent,_tmpTransition,_tmpLutOverlay,_tmpVirtualBackground,_tmpPlaceholderImage,_tmpSampleVideo,_tmpPermissions,_tmpBRoleScenes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves scene ids to single SceneNew objects with the same thirteen relations; the project
  // helper uses it for opener and closer scenes.
  private void fetchSceneNewRelationsById(final ArrayMap<ByteBuffer, SceneNew> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSceneNewRelationsById(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters by the scene's own id, so each key matches at most one row.
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is id; if it is absent, every placeholder stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfLogoEnabled = 5;
      final int _cursorIndexOfSoundEnabled = 6;
      final int _cursorIndexOfSelectedTakeId = 7;
      final int _cursorIndexOfSceneOverlayId = 8;
      final int _cursorIndexOfDuration = 9;
      final int _cursorIndexOfPlaceholderImageId = 10;
      final int _cursorIndexOfSampleVideoId = 11;
      final int _cursorIndexOfDynamic = 12;
      final int _cursorIndexOfPosition = 13;
      final int _cursorIndexOfSceneType = 14;
      final int _cursorIndexOfLutOverlayId = 15;
      final int _cursorIndexOfVirtualBackgroundId = 16;
      final int _cursorIndexOfTransitionId = 17;
      final int _cursorIndexOfBRoleOffset = 18;
      final int _cursorIndexOfParentSceneId = 19;
      final ArrayMap<ByteBuffer, ArrayList<SceneContent>> _collectionAudioContent = new ArrayMap<ByteBuffer, ArrayList<SceneContent>>();
      final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _collectionConsentContent = new ArrayMap<ByteBuffer, ArrayList<ConsentContent>>();
      final ArrayMap<String, SceneContent> _collectionSelectedTake = new ArrayMap<String, SceneContent>();
      final ArrayMap<ByteBuffer, SceneOverlayNew> _collectionSceneOverlay = new ArrayMap<ByteBuffer, SceneOverlayNew>();
      final ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> _collectionVideoContent = new ArrayMap<ByteBuffer, ArrayList<VideoContentNew>>();
      final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _collectionPlaceholderContent = new ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>>();
      final LongSparseArray<Transition> _collectionTransition = new LongSparseArray<Transition>();
      final ArrayMap<ByteBuffer, LutOverlay> _collectionLutOverlay = new ArrayMap<ByteBuffer, LutOverlay>();
      final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _collectionVirtualBackground = new ArrayMap<ByteBuffer, VirtualBackgroundOverlay>();
      final ArrayMap<ByteBuffer, Asset> _collectionPlaceholderImage = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, Asset> _collectionSampleVideo = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _collectionPermissions = new ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>>();
      final ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>> _collectionBRoleScenes = new ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAudioContent.containsKey(_tmpKey)) {
          _collectionAudioContent.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionConsentContent.containsKey(_tmpKey_1)) {
          _collectionConsentContent.put(_tmpKey_1, new ArrayList<ConsentContent>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
        }
        if (_tmpKey_2 != null) {
          _collectionSelectedTake.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
        _collectionSceneOverlay.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionVideoContent.containsKey(_tmpKey_4)) {
          _collectionVideoContent.put(_tmpKey_4, new ArrayList<VideoContentNew>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPlaceholderContent.containsKey(_tmpKey_5)) {
          _collectionPlaceholderContent.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _cursor.getLong(_cursorIndexOfTransitionId);
        }
        if (_tmpKey_6 != null) {
          _collectionTransition.put(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
        }
        if (_tmpKey_7 != null) {
          _collectionLutOverlay.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
        }
        if (_tmpKey_8 != null) {
          _collectionVirtualBackground.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
        }
        if (_tmpKey_9 != null) {
          _collectionPlaceholderImage.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
        }
        if (_tmpKey_10 != null) {
          _collectionSampleVideo.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11;
        _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPermissions.containsKey(_tmpKey_11)) {
          _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
        }
        final ByteBuffer _tmpKey_12;
        _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionBRoleScenes.containsKey(_tmpKey_12)) {
          _collectionBRoleScenes.put(_tmpKey_12, new ArrayList<BRoleSceneNew>());
        }
      }
      // Rewind, then the same thirteen fetches as in the by-project helper, in the same order.
      _cursor.moveToPosition(-1);
      fetchSceneContentRelations(_collectionAudioContent);
      fetchConsentContentRelations(_collectionConsentContent);
      fetchSceneContentRelationsById(_collectionSelectedTake);
      fetchSceneOverlayRelations(_collectionSceneOverlay);
      fetchVideoContentRelations(_collectionVideoContent);
      fetchPlaceholderContentRelations(_collectionPlaceholderContent);
      fetchTransitionRelations(_collectionTransition);
      fetchLutOverlayRelations(_collectionLutOverlay);
      fetchVirtualBackgroundOverlayRelations(_collectionVirtualBackground);
      fetchAssetRelations(_collectionPlaceholderImage);
      fetchAssetRelations(_collectionSampleVideo);
      fetchScenePermissionRelations(_collectionPermissions);
      fetchBRoleSceneRelations(_collectionBRoleScenes);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_13;
        _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested ids are built; the loaded scene replaces the placeholder under its id.
        if (_map.containsKey(_tmpKey_13)) {
          final SceneNew _item_1;
          final DBSceneNew _tmpScene;
          final ObjectIdParcelable _tmpId;
          _tmpId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpLogoEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLogoEnabled);
          _tmpLogoEnabled = _tmp != 0;
          final boolean _tmpSoundEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSoundEnabled);
          _tmpSoundEnabled = _tmp_1 != 0;
          final String _tmpSelectedTakeId;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpSelectedTakeId = null;
          } else {
            _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final UUID _tmpPlaceholderImageId;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpPlaceholderImageId = null;
          } else {
            _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          final UUID _tmpSampleVideoId;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpSampleVideoId = null;
          } else {
            _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          final boolean _tmpDynamic;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDynamic);
          _tmpDynamic = _tmp_2 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final SceneType _tmpSceneType;
          _tmpSceneType = Converters.sceneTypeToInt(_cursor.getInt(_cursorIndexOfSceneType));
          final UUID _tmpLutOverlayId;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpLutOverlayId = null;
          } else {
            _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          final UUID _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          final Integer _tmpTransitionId;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpTransitionId = null;
          } else {
            _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
          }
          final Double _tmpBRoleOffset;
          if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
            _tmpBRoleOffset = null;
          } else {
            _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
          }
          final ObjectIdParcelable _tmpParentSceneId;
          _tmpParentSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfParentSceneId) ? null : _cursor.getBlob(_cursorIndexOfParentSceneId));
          _tmpScene = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          final List<SceneContent> _tmpAudioContent;
          final ByteBuffer _tmpKey_14;
          _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpAudioContent = _collectionAudioContent.get(_tmpKey_14);
          final List<ConsentContent> _tmpConsentContent;
          final ByteBuffer _tmpKey_15;
          _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpConsentContent = _collectionConsentContent.get(_tmpKey_15);
          final SceneContent _tmpSelectedTake;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          if (_tmpKey_16 != null) {
            _tmpSelectedTake = _collectionSelectedTake.get(_tmpKey_16);
          } else {
            _tmpSelectedTake = null;
          }
          final SceneOverlayNew _tmpSceneOverlay;
          final ByteBuffer _tmpKey_17;
          _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          _tmpSceneOverlay = _collectionSceneOverlay.get(_tmpKey_17);
          final List<VideoContentNew> _tmpVideoContent;
          final ByteBuffer _tmpKey_18;
          _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpVideoContent = _collectionVideoContent.get(_tmpKey_18);
          final List<PlaceholderContentNew> _tmpPlaceholderContent;
          final ByteBuffer _tmpKey_19;
          _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPlaceholderContent = _collectionPlaceholderContent.get(_tmpKey_19);
          final Transition _tmpTransition;
          final Long _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getLong(_cursorIndexOfTransitionId);
          }
          if (_tmpKey_20 != null) {
            _tmpTransition = _collectionTransition.get(_tmpKey_20);
          } else {
            _tmpTransition = null;
          }
          final LutOverlay _tmpLutOverlay;
          final ByteBuffer _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          if (_tmpKey_21 != null) {
            _tmpLutOverlay = _collectionLutOverlay.get(_tmpKey_21);
          } else {
            _tmpLutOverlay = null;
          }
          final VirtualBackgroundOverlay _tmpVirtualBackground;
          final ByteBuffer _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          if (_tmpKey_22 != null) {
            _tmpVirtualBackground = _collectionVirtualBackground.get(_tmpKey_22);
          } else {
            _tmpVirtualBackground = null;
          }
          final Asset _tmpPlaceholderImage;
          final ByteBuffer _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          if (_tmpKey_23 != null) {
            _tmpPlaceholderImage = _collectionPlaceholderImage.get(_tmpKey_23);
          } else {
            _tmpPlaceholderImage = null;
          }
          final Asset _tmpSampleVideo;
          final ByteBuffer _tmpKey_24;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpKey_24 = null;
          } else {
            _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          if (_tmpKey_24 != null) {
            _tmpSampleVideo = _collectionSampleVideo.get(_tmpKey_24);
          } else {
            _tmpSampleVideo = null;
          }
          final List<DBScenePermissionNew> _tmpPermissions;
          final ByteBuffer _tmpKey_25;
          _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPermissions = _collectionPermissions.get(_tmpKey_25);
          final List<BRoleSceneNew> _tmpBRoleScenes;
          final ByteBuffer _tmpKey_26;
          _tmpKey_26 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpBRoleScenes = _collectionBRoleScenes.get(_tmpKey_26);
          _item_1 = new SceneNew(_tmpScene,_tmpAudioContent,_tmpConsentContent,_tmpSelectedTake,_tmpSceneOverlay,_tmpVideoContent,_tmpPlaceholderContent,_tmpTransition,_tmpLutOverlay,_tmpVirtualBackground,_tmpPlaceholderImage,_tmpSampleVideo,_tmpPermissions,_tmpBRoleScenes);
          // put replaces the null placeholder; the caller reads it back with a ByteBuffer over the
          // same opener or closer bytes.
          _map.put(_tmpKey_13, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves scene overlay ids to SceneOverlayNew objects, each with its text, TeldeDex and symbol
  // overlay lists. Each scene points to one overlay by id, and the overlay lists are then found by
  // sceneOverlayId.
  private void fetchSceneOverlayRelations(final ArrayMap<ByteBuffer, SceneOverlayNew> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSceneOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Three columns; overlayType is stored as an int and decoded below.
    _stringBuilder.append("SELECT `id`,`sceneId`,`overlayType` FROM `DBSceneOverlayNew` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfOverlayType = 2;
      // Three list maps, all keyed by the overlay's own id, each given an empty list in the key
      // pass.
      final ArrayMap<ByteBuffer, ArrayList<TextOverlay>> _collectionTextOverlays = new ArrayMap<ByteBuffer, ArrayList<TextOverlay>>();
      final ArrayMap<ByteBuffer, ArrayList<TeldeDexOverlay>> _collectionTeldeDexOverlays = new ArrayMap<ByteBuffer, ArrayList<TeldeDexOverlay>>();
      final ArrayMap<ByteBuffer, ArrayList<SymbolOverlay>> _collectionSymbolOverlays = new ArrayMap<ByteBuffer, ArrayList<SymbolOverlay>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionTextOverlays.containsKey(_tmpKey)) {
          _collectionTextOverlays.put(_tmpKey, new ArrayList<TextOverlay>());
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionTeldeDexOverlays.containsKey(_tmpKey_1)) {
          _collectionTeldeDexOverlays.put(_tmpKey_1, new ArrayList<TeldeDexOverlay>());
        }
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionSymbolOverlays.containsKey(_tmpKey_2)) {
          _collectionSymbolOverlays.put(_tmpKey_2, new ArrayList<SymbolOverlay>());
        }
      }
      // Rewind, then fill the three lists before building overlays from them.
      _cursor.moveToPosition(-1);
      fetchTextOverlayRelations(_collectionTextOverlays);
      fetchTeldeDexOverlayRelations(_collectionTeldeDexOverlays);
      fetchSymbolOverlayRelations(_collectionSymbolOverlays);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Overlays whose id was not requested are skipped.
        if (_map.containsKey(_tmpKey_3)) {
          final SceneOverlayNew _item_1;
          final DBSceneOverlayNew _tmpOverlay;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          final OverlayType _tmpOverlayType;
          // The int column becomes an OverlayType through Converters.
          _tmpOverlayType = Converters.overlayTypeToInt(_cursor.getInt(_cursorIndexOfOverlayType));
          _tmpOverlay = new DBSceneOverlayNew(_tmpId,_tmpSceneId,_tmpOverlayType);
          final List<TextOverlay> _tmpTextOverlays;
          final ByteBuffer _tmpKey_4;
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpTextOverlays = _collectionTextOverlays.get(_tmpKey_4);
          final List<TeldeDexOverlay> _tmpTeldeDexOverlays;
          final ByteBuffer _tmpKey_5;
          _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpTeldeDexOverlays = _collectionTeldeDexOverlays.get(_tmpKey_5);
          final List<SymbolOverlay> _tmpSymbolOverlays;
          final ByteBuffer _tmpKey_6;
          _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpSymbolOverlays = _collectionSymbolOverlays.get(_tmpKey_6);
          // The overlay carries all three lists, which are non-null because each was created in
          // the key pass.
          _item_1 = new SceneOverlayNew(_tmpOverlay,_tmpTextOverlays,_tmpTeldeDexOverlays,_tmpSymbolOverlays);
          _map.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene id, the list of user permission rows with their pending flag; one pass, with
  // no nested data.
  private void fetchScenePermissionRelations(final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchScenePermissionRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The three columns match the DBScenePermissionNew constructor order.
    _stringBuilder.append("SELECT `sceneId`,`user`,`pending` FROM `DBScenePermissionNew` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSceneId = 0;
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfPending = 2;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows for scenes outside the map are dropped by the null check.
        final ArrayList<DBScenePermissionNew> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBScenePermissionNew _item_1;
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          final String _tmpUser;
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
          }
          final boolean _tmpPending;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPending);
          _tmpPending = _tmp != 0;
          _item_1 = new DBScenePermissionNew(_tmpSceneId,_tmpUser,_tmpPending);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene overlay id, the list of symbol overlays with their assets; the lists come
  // empty from the caller.
  private void fetchSymbolOverlayRelations(final ArrayMap<ByteBuffer, ArrayList<SymbolOverlay>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchSymbolOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eleven columns; size, position and timing are read as doubles, unlike the integer positions
    // of text overlays.
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`isSvg`,`duration`,`height`,`width`,`name`,`positionX`,`positionY`,`startTime`,`assetId` FROM `DBSymbolOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneOverlayId = 1;
      final int _cursorIndexOfIsSvg = 2;
      final int _cursorIndexOfDuration = 3;
      final int _cursorIndexOfHeight = 4;
      final int _cursorIndexOfWidth = 5;
      final int _cursorIndexOfName = 6;
      final int _cursorIndexOfPositionX = 7;
      final int _cursorIndexOfPositionY = 8;
      final int _cursorIndexOfStartTime = 9;
      final int _cursorIndexOfAssetId = 10;
      // All symbol rows add their asset id to one shared map, fetched once below.
      final ArrayMap<ByteBuffer, Asset> _collectionFile = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionFile.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionFile);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Grouped by sceneOverlayId into the caller's lists.
        final ArrayList<SymbolOverlay> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBSymbolOverlay _tmpOverlay;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final boolean _tmpIsSvg;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsSvg);
          _tmpIsSvg = _tmp != 0;
          final double _tmpDuration;
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final double _tmpHeight;
          _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
          final double _tmpWidth;
          _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final double _tmpPositionX;
          _tmpPositionX = _cursor.getDouble(_cursorIndexOfPositionX);
          final double _tmpPositionY;
          _tmpPositionY = _cursor.getDouble(_cursorIndexOfPositionY);
          final double _tmpStartTime;
          _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          // The entity's id is read as a string, while its sceneOverlayId is decoded as a UUID.
          _tmpOverlay = new DBSymbolOverlay(_tmpId,_tmpSceneOverlayId,_tmpIsSvg,_tmpDuration,_tmpHeight,_tmpWidth,_tmpName,_tmpPositionX,_tmpPositionY,_tmpStartTime,_tmpAssetId);
          final Asset _tmpAsset;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpAsset = _collectionFile.get(_tmpKey_2);
          final SymbolOverlay _item_1 = new SymbolOverlay(_tmpOverlay,_tmpAsset);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene overlay id, the list of text overlays, each paired with its font when it
  // names one.
  private void fetchTextOverlayRelations(final ArrayMap<ByteBuffer, ArrayList<TextOverlay>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchTextOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fifteen columns in a fixed order; the index list below depends on it.
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity` FROM `DBTextOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneOverlayId = 1;
      final int _cursorIndexOfPositionX = 2;
      final int _cursorIndexOfPositionY = 3;
      final int _cursorIndexOfTextWidth = 4;
      final int _cursorIndexOfTextHeight = 5;
      final int _cursorIndexOfDuration = 6;
      final int _cursorIndexOfStartTime = 7;
      final int _cursorIndexOfText = 8;
      final int _cursorIndexOfTextSize = 9;
      final int _cursorIndexOfFontId = 10;
      final int _cursorIndexOfTextColor = 11;
      final int _cursorIndexOfBackgroundColor = 12;
      final int _cursorIndexOfHorizontalGravity = 13;
      final int _cursorIndexOfVerticalGravity = 14;
      // Font ids are strings, so they use a String-keyed map and the string-based font helper.
      final ArrayMap<String, Font> _collectionFont = new ArrayMap<String, Font>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A text overlay without a font adds no key and later gets a null Font.
        if (_cursor.isNull(_cursorIndexOfFontId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfFontId);
        }
        if (_tmpKey != null) {
          _collectionFont.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Fonts, with their own assets, are fetched before the build loop.
      fetchFontRelations(_collectionFont);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Overlays are grouped by sceneOverlayId.
        final ArrayList<TextOverlay> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBTextOverlay _tmpOverlay;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final int _tmpPositionX;
          _tmpPositionX = _cursor.getInt(_cursorIndexOfPositionX);
          final int _tmpPositionY;
          _tmpPositionY = _cursor.getInt(_cursorIndexOfPositionY);
          final int _tmpTextWidth;
          _tmpTextWidth = _cursor.getInt(_cursorIndexOfTextWidth);
          final int _tmpTextHeight;
          _tmpTextHeight = _cursor.getInt(_cursorIndexOfTextHeight);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final int _tmpTextSize;
          _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
          final String _tmpFontId;
          if (_cursor.isNull(_cursorIndexOfFontId)) {
            _tmpFontId = null;
          } else {
            _tmpFontId = _cursor.getString(_cursorIndexOfFontId);
          }
          final int _tmpTextColor;
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
          final int _tmpBackgroundColor;
          _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
          final int _tmpHorizontalGravity;
          _tmpHorizontalGravity = _cursor.getInt(_cursorIndexOfHorizontalGravity);
          final int _tmpVerticalGravity;
          _tmpVerticalGravity = _cursor.getInt(_cursorIndexOfVerticalGravity);
          // Colors and gravities are stored as plain ints and passed through unchanged.
          _tmpOverlay = new DBTextOverlay(_tmpId,_tmpSceneOverlayId,_tmpPositionX,_tmpPositionY,_tmpTextWidth,_tmpTextHeight,_tmpDuration,_tmpStartTime,_tmpText,_tmpTextSize,_tmpFontId,_tmpTextColor,_tmpBackgroundColor,_tmpHorizontalGravity,_tmpVerticalGravity);
          final Font _tmpFont;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfFontId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfFontId);
          }
          if (_tmpKey_2 != null) {
            _tmpFont = _collectionFont.get(_tmpKey_2);
          } else {
            _tmpFont = null;
          }
          // The overlay row and its font form one TextOverlay appended to its scene overlay's
          // list.
          final TextOverlay _item_1 = new TextOverlay(_tmpOverlay,_tmpFont);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves transition ids to Transition objects with their optional assets. The map is a
  // LongSparseArray because transition ids are numeric.
  private void fetchTransitionRelations(final LongSparseArray<Transition> _map) {
    // LongSparseArray has no key set, so its own isEmpty and size are used instead.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunking variant for LongSparseArray splits on the same cap; false again marks
      // single-object values.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchTransitionRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`duration`,`reference`,`assetId` FROM `DBTransition` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys come out of the sparse array by index, in ascending order, and bind as longs; primitive
    // keys cannot be null, so there is no NULL branch.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDuration = 2;
      final int _cursorIndexOfReference = 3;
      final int _cursorIndexOfAssetId = 4;
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey != null) {
          _collectionAsset.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionAsset);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        // The id is read as a long for the lookup here, and separately as an int for the entity
        // below.
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final Transition _item_1;
          final DBTransition _tmpTransition;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final String _tmpReference;
          if (_cursor.isNull(_cursorIndexOfReference)) {
            _tmpReference = null;
          } else {
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
          }
          final UUID _tmpAssetId;
          if (_cursor.isNull(_cursorIndexOfAssetId)) {
            _tmpAssetId = null;
          } else {
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          }
          _tmpTransition = new DBTransition(_tmpId,_tmpName,_tmpDuration,_tmpReference,_tmpAssetId);
          final Asset _tmpAsset;
          final ByteBuffer _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfAssetId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          }
          if (_tmpKey_2 != null) {
            _tmpAsset = _collectionAsset.get(_tmpKey_2);
          } else {
            _tmpAsset = null;
          }
          // The Transition replaces the null placeholder stored under the same numeric id.
          _item_1 = new Transition(_tmpTransition,_tmpAsset);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per asset id, the list of upload request rows; both asset readers call it with a list
  // per asset.
  private void fetchUploadRequestRelations(final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchUploadRequestRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four columns: url, partNumber, assetId and eTag.
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The link column is assetId; if it is absent, the method returns with the lists left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Parts are appended in cursor order, since the SQL has no ORDER BY on partNumber.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBUploadRequest _item_1;
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpPartNumber;
          _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves userId strings to User objects with their preferences. Callers collect these ids from
  // templates, projects and videos.
  private void fetchUserRelations(final ArrayMap<String, User> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchUserRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The match is on the userId column, not the integer id, so map keys must be userId strings.
    _stringBuilder.append("SELECT `id`,`userId`,`username`,`email`,`companyId`,`shareVideoPermission`,`accessToken`,`refreshToken`,`collaborationToken`,`collaborationProtocol`,`approvalProcessType` FROM `DBUser` WHERE `userId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // userId serves both as the link column here and as the key for the preference fetch.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfEmail = 3;
      final int _cursorIndexOfCompanyId = 4;
      final int _cursorIndexOfShareVideoPermission = 5;
      final int _cursorIndexOfAccessToken = 6;
      final int _cursorIndexOfRefreshToken = 7;
      final int _cursorIndexOfCollaborationToken = 8;
      final int _cursorIndexOfCollaborationProtocol = 9;
      final int _cursorIndexOfApprovalProcess = 10;
      // Preferences are one per user, keyed by the same userId string.
      final ArrayMap<String, DBUserPreference> _collectionPreference = new ArrayMap<String, DBUserPreference>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_tmpKey != null) {
          _collectionPreference.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      fetchUserPreferenceRelations(_collectionPreference);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // A row whose userId is NULL or was not requested is skipped.
          if (_map.containsKey(_tmpKey_1)) {
            final User _item_1;
            final DBUser _tmpUser;
            final int _tmpId;
            // The integer id is kept in the entity alongside the string userId.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final boolean _tmpShareVideoPermission;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShareVideoPermission);
            _tmpShareVideoPermission = _tmp != 0;
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpCollaborationToken;
            if (_cursor.isNull(_cursorIndexOfCollaborationToken)) {
              _tmpCollaborationToken = null;
            } else {
              _tmpCollaborationToken = _cursor.getString(_cursorIndexOfCollaborationToken);
            }
            final CollaborationProtocol _tmpCollaborationProtocol;
            // collaborationProtocol and approvalProcessType are ints decoded through Converters.
            _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_cursor.getInt(_cursorIndexOfCollaborationProtocol));
            final ApprovalProcessType _tmpApprovalProcess;
            _tmpApprovalProcess = Converters.approvalProcessTypeToInt(_cursor.getInt(_cursorIndexOfApprovalProcess));
            _tmpUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcess);
            final DBUserPreference _tmpPreference;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_tmpKey_2 != null) {
              _tmpPreference = _collectionPreference.get(_tmpKey_2);
            } else {
              _tmpPreference = null;
            }
            // User pairs the row with its preference, or with null when no preference row exists.
            _item_1 = new User(_tmpUser,_tmpPreference);
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each userId placeholder with the user's preference row; one pass, with no nested
  // data.
  private void fetchUserPreferenceRelations(final ArrayMap<String, DBUserPreference> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchUserPreferenceRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eight columns; everything after userId is a flag.
    _stringBuilder.append("SELECT `userId`,`enablePushNotifications`,`enableAutomaticUpload`,`enableUploadOverMobileData`,`camera2SupportChecked`,`camera2Supported`,`allowSendboxAccess`,`showReArrangeScenesOption` FROM `DBUserPreference` WHERE `userId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfEnablePushNotifications = 1;
      final int _cursorIndexOfEnableAutomaticUpload = 2;
      final int _cursorIndexOfEnableUploadOverMobileData = 3;
      final int _cursorIndexOfCamera2SupportChecked = 4;
      final int _cursorIndexOfCamera2Supported = 5;
      final int _cursorIndexOfAllowSendboxAccess = 6;
      final int _cursorIndexOfShowReArrangeScenesOption = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only requested user ids are filled; a second row for the same user would overwrite the
          // first.
          if (_map.containsKey(_tmpKey)) {
            final DBUserPreference _item_1;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final boolean _tmpEnablePushNotifications;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnablePushNotifications);
            _tmpEnablePushNotifications = _tmp != 0;
            final boolean _tmpEnableAutomaticUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableAutomaticUpload);
            _tmpEnableAutomaticUpload = _tmp_1 != 0;
            final boolean _tmpEnableUploadOverMobileData;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnableUploadOverMobileData);
            _tmpEnableUploadOverMobileData = _tmp_2 != 0;
            final boolean _tmpCamera2SupportChecked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCamera2SupportChecked);
            _tmpCamera2SupportChecked = _tmp_3 != 0;
            final boolean _tmpCamera2Supported;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCamera2Supported);
            _tmpCamera2Supported = _tmp_4 != 0;
            final boolean _tmpAllowSendboxAccess;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSendboxAccess);
            _tmpAllowSendboxAccess = _tmp_5 != 0;
            final boolean _tmpShowReArrangeScenesOption;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowReArrangeScenesOption);
            _tmpShowReArrangeScenesOption = _tmp_6 != 0;
            // All seven flags follow the non-zero-is-true rule.
            _item_1 = new DBUserPreference(_tmpUserId,_tmpEnablePushNotifications,_tmpEnableAutomaticUpload,_tmpEnableUploadOverMobileData,_tmpCamera2SupportChecked,_tmpCamera2Supported,_tmpAllowSendboxAccess,_tmpShowReArrangeScenesOption);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves video ids to Video objects, each with its file asset and its user; the project helper
  // uses it for a project's last processed video.
  private void fetchVideoRelations(final ArrayMap<ByteBuffer, Video> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchVideoRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns; assetId leads to the file and userId to the owning user.
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`syncId`,`thumbnail`,`creationDate`,`uploadDate`,`shareUrl`,`userId`,`size`,`assetId`,`approvalStatus` FROM `DBVideo` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfSyncId = 3;
      final int _cursorIndexOfThumbnail = 4;
      final int _cursorIndexOfCreationDate = 5;
      final int _cursorIndexOfUploadDate = 6;
      final int _cursorIndexOfShareUrl = 7;
      final int _cursorIndexOfUserId = 8;
      final int _cursorIndexOfSize = 9;
      final int _cursorIndexOfAssetId = 10;
      final int _cursorIndexOfApprovalStatus = 11;
      // Every video row adds an asset key, read without a null check.
      final ArrayMap<ByteBuffer, Asset> _collectionFile = new ArrayMap<ByteBuffer, Asset>();
      // A video with a NULL userId adds no user key and gets a null User.
      final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionFile.put(_tmpKey, null);
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_tmpKey_1 != null) {
          _collectionUser.put(_tmpKey_1, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Both fetches complete before the build loop; the user fetch in turn loads preferences.
      fetchAssetRelations(_collectionFile);
      fetchUserRelations(_collectionUser);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey_2)) {
          final Video _item_1;
          final DBVideo _tmpVideo;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSyncId;
          if (_cursor.isNull(_cursorIndexOfSyncId)) {
            _tmpSyncId = null;
          } else {
            _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
          }
          final String _tmpThumbnail;
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final long _tmpCreationDate;
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
          final long _tmpUploadDate;
          _tmpUploadDate = _cursor.getLong(_cursorIndexOfUploadDate);
          final String _tmpShareUrl;
          if (_cursor.isNull(_cursorIndexOfShareUrl)) {
            _tmpShareUrl = null;
          } else {
            _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
          }
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final ApprovalStatus _tmpApprovalStatus;
          // approvalStatus is nullable: a NULL column passes null to Converters rather than 0.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfApprovalStatus);
          }
          _tmpApprovalStatus = Converters.approvalProcessStatusToInt(_tmp);
          _tmpVideo = new DBVideo(_tmpId,_tmpProjectId,_tmpName,_tmpSyncId,_tmpThumbnail,_tmpCreationDate,_tmpUploadDate,_tmpShareUrl,_tmpUserId,_tmpSize,_tmpAssetId,_tmpApprovalStatus);
          final Asset _tmpFile;
          final ByteBuffer _tmpKey_3;
          _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpFile = _collectionFile.get(_tmpKey_3);
          final User _tmpUser;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUserId);
          }
          if (_tmpKey_4 != null) {
            _tmpUser = _collectionUser.get(_tmpKey_4);
          } else {
            _tmpUser = null;
          }
          // Video joins the row, its asset and its user, and replaces the placeholder under the
          // video id.
          _item_1 = new Video(_tmpVideo,_tmpFile,_tmpUser);
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, per scene id, the list of video content rows, each with its asset.
  private void fetchVideoContentRelations(final ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchVideoContentRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four columns, ending with sceneId as the link.
    _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBVideoContentNew` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrientation = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfSceneId = 3;
      // One shared asset map, so a take used by several scenes is fetched once.
      final ArrayMap<ByteBuffer, Asset> _collectionSelectedVideo = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        _collectionSelectedVideo.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionSelectedVideo);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows for scenes outside the map are skipped.
        final ArrayList<VideoContentNew> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBVideoContentNew _tmpVideoContent;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final Orientation _tmpOrientation;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfOrientation)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfOrientation);
          }
          // A NULL orientation reaches Converters as null.
          _tmpOrientation = Converters.orientationToInt(_tmp);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          _tmpVideoContent = new DBVideoContentNew(_tmpId,_tmpOrientation,_tmpAssetId,_tmpSceneId);
          final Asset _tmpFile;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpFile = _collectionSelectedVideo.get(_tmpKey_2);
          final VideoContentNew _item_1 = new VideoContentNew(_tmpVideoContent,_tmpFile);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves virtual background overlay ids to VirtualBackgroundOverlay objects with their
  // optional assets.
  private void fetchVirtualBackgroundOverlayRelations(final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchVirtualBackgroundOverlayRelations(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns; virtualBackgroundId is read as text, separate from the overlay's own blob id.
    _stringBuilder.append("SELECT `id`,`sceneId`,`virtualBackgroundId`,`assetId`,`name` FROM `DBVirtualBackgroundOverlay` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfVirtualBackgroundId = 2;
      final int _cursorIndexOfAssetId = 3;
      final int _cursorIndexOfName = 4;
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // Assets are optional here; a NULL assetId adds no key.
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey != null) {
          _collectionAsset.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      fetchAssetRelations(_collectionAsset);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested overlay ids are filled.
        if (_map.containsKey(_tmpKey_1)) {
          final VirtualBackgroundOverlay _item_1;
          final DBVirtualBackgroundOverlay _tmpOverlay;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          final String _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = _cursor.getString(_cursorIndexOfVirtualBackgroundId);
          }
          final UUID _tmpAssetId;
          if (_cursor.isNull(_cursorIndexOfAssetId)) {
            _tmpAssetId = null;
          } else {
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          }
          final String _tmpLutName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpLutName = null;
          } else {
            // The name column is passed as the fifth constructor argument.
            _tmpLutName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpOverlay = new DBVirtualBackgroundOverlay(_tmpId,_tmpSceneId,_tmpVirtualBackgroundId,_tmpAssetId,_tmpLutName);
          final Asset _tmpFile;
          final ByteBuffer _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfAssetId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          }
          if (_tmpKey_2 != null) {
            _tmpFile = _collectionAsset.get(_tmpKey_2);
          } else {
            _tmpFile = null;
          }
          // The overlay replaces its placeholder under the id the scene build loop will look up.
          _item_1 = new VirtualBackgroundOverlay(_tmpOverlay,_tmpFile);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Tells Room which provided type converter instances this DAO needs; the empty list means none,
  // since Converters is only called statically here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
