/*
 * Implements UserDao over a Room SQLite database, keeping user accounts in the DBUser table and
 * one preference row per user in DBUserPreference, linked by the userId column. Each read of users
 * walks its cursor twice. The first pass collects distinct userIds, one batched IN query fills a
 * userId-to-preference map, and the second pass builds each User from its DBUser row plus the
 * matching preference or null. insertUserInternal upserts both rows in one transaction, while each
 * preference setter runs its own shared prepared UPDATE in its own transaction. The
 * Single-returning methods do no database work until subscribed, and the plain methods run on the
 * calling thread.
 */
package blog.selmetec.data.database.dao.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;

import androidx.room.rxjava3.RxRoom;

import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.entity.approval.ApprovalProcessType;
import blog.selmetec.data.entity.user.CollaborationProtocol;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.collection.ArrayMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds one database handle, seven reusable statements and two upsert adapters, all built in the
 * constructor and shared by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Every statement and adapter below is bound to this same database, so transactions opened on it
   * cover their writes.
   */
  private final RoomDatabase __db;

  /**
   * Reused DELETE statement. Callers acquire it, execute it and release it in a finally block so
   * that the next call can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Each of the single-column preference update statements binds the new value first and the
   * userId last, and the update methods bind in that same order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserNotificationPreference;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserUploadToCloudPreference;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserMobileDataPreference;

  /**
   * Unlike its siblings, this statement takes two flag values before the userId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCamera2SupportCheck;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserAllowSendboxPreference;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowReArrangeScenesOptionPreference;

  /**
   * Writes a DBUser by trying the INSERT adapter first. When that fails on a unique constraint, it
   * runs the UPDATE adapter, keyed by id, instead.
   */
  private final EntityUpsertionAdapter<DBUser> __upsertionAdapterOfDBUser;

  /**
   * Same insert-then-update upsert for DBUserPreference, but its UPDATE matches rows by userId
   * rather than by an id column.
   */
  private final EntityUpsertionAdapter<DBUserPreference> __upsertionAdapterOfDBUserPreference;

  /**
   * Only defines the SQL for each shared statement and adapter; a statement is compiled when it is
   * first acquired, not here.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the user table is removed. SQLite table names ignore
        // case, so dbuser is the DBUser table. Preference rows are left in place.
        final String _query = "DELETE FROM dbuser";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserNotificationPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBUserPreference SET enablePushNotifications = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserUploadToCloudPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBUserPreference SET enableAutomaticUpload = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserMobileDataPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBUserPreference SET enableUploadOverMobileData = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCamera2SupportCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three parameters: checked flag, supported flag, then userId. updateCamera2SupportCheck
        // binds them at positions 1, 2 and 3 in that order.
        final String _query = "UPDATE DBUserPreference SET camera2SupportChecked = ?, camera2Supported = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserAllowSendboxPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBUserPreference SET allowSendboxAccess = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShowReArrangeScenesOptionPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBUserPreference SET showReArrangeScenesOption = ? WHERE userId = ?";
        return _query;
      }
    };
    // Insert half of the DBUser upsert. bind fills the eleven placeholders in the same order as
    // the column list in createQuery, so the two must change together.
    this.__upsertionAdapterOfDBUser = new EntityUpsertionAdapter<DBUser>(new EntityInsertionAdapter<DBUser>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBUser entity) {
        // Position 1 is id. The UPDATE half below binds the same id twice, once as a value and
        // once for its WHERE clause.
        statement.bindLong(1, entity.getId());
        // Nullable text columns are bound as SQL NULL explicitly, since bindString does not accept
        // a null value.
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCompanyId());
        }
        // Booleans are stored as 1 or 0 and read back with != 0, so true becomes 1 and any nonzero
        // stored value reads as true.
        final int _tmp = entity.getShareVideoPermission() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getAccessToken() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccessToken());
        }
        if (entity.getRefreshToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRefreshToken());
        }
        if (entity.getCollaborationToken() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCollaborationToken());
        }
        // Both enum fields are stored as integers produced by Converters. The read paths pass the
        // stored integer back through Converters to get the enum.
        statement.bindLong(10, Converters.collaborationProtocolToInt(entity.getCollaborationProtocol()));
        statement.bindLong(11, Converters.approvalProcessTypeToInt(entity.getApprovalProcessType()));
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `DBUser` (`id`,`userId`,`username`,`email`,`companyId`,`shareVideoPermission`,`accessToken`,`refreshToken`,`collaborationToken`,`collaborationProtocol`,`approvalProcessType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      // Update half of the upsert, used when the insert hits a unique constraint. It rewrites
      // every column of the row whose id matches.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBUser entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCompanyId());
        }
        final int _tmp = entity.getShareVideoPermission() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getAccessToken() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccessToken());
        }
        if (entity.getRefreshToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRefreshToken());
        }
        if (entity.getCollaborationToken() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCollaborationToken());
        }
        statement.bindLong(10, Converters.collaborationProtocolToInt(entity.getCollaborationProtocol()));
        statement.bindLong(11, Converters.approvalProcessTypeToInt(entity.getApprovalProcessType()));
        // The twelfth parameter feeds WHERE `id` = ?. For an entity with id 7, both position 1 and
        // position 12 carry 7, so the row keeps its id.
        statement.bindLong(12, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE `DBUser` SET `id` = ?,`userId` = ?,`username` = ?,`email` = ?,`companyId` = ?,`shareVideoPermission` = ?,`accessToken` = ?,`refreshToken` = ?,`collaborationToken` = ?,`collaborationProtocol` = ?,`approvalProcessType` = ? WHERE `id` = ?";
      }
    });
    // Insert half of the preference upsert: eight placeholders, userId first, then the seven flags
    // as 1 or 0.
    this.__upsertionAdapterOfDBUserPreference = new EntityUpsertionAdapter<DBUserPreference>(new EntityInsertionAdapter<DBUserPreference>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBUserPreference entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        final int _tmp = entity.getEnablePushNotifications() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getEnableAutomaticUpload() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getEnableUploadOverMobileData() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getCamera2SupportChecked() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.getCamera2Supported() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5 = entity.getAllowSendboxAccess() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6 = entity.getShowReArrangeScenesOption() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `DBUserPreference` (`userId`,`enablePushNotifications`,`enableAutomaticUpload`,`enableUploadOverMobileData`,`camera2SupportChecked`,`camera2Supported`,`allowSendboxAccess`,`showReArrangeScenesOption`) VALUES (?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBUserPreference>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBUserPreference entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        final int _tmp = entity.getEnablePushNotifications() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getEnableAutomaticUpload() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getEnableUploadOverMobileData() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getCamera2SupportChecked() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.getCamera2Supported() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5 = entity.getAllowSendboxAccess() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6 = entity.getShowReArrangeScenesOption() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        // The ninth parameter is the WHERE key, so the UPDATE finds the existing preference row by
        // the same userId it writes into position 1.
        if (entity.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUserId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE `DBUserPreference` SET `userId` = ?,`enablePushNotifications` = ?,`enableAutomaticUpload` = ?,`enableUploadOverMobileData` = ?,`camera2SupportChecked` = ?,`camera2Supported` = ?,`allowSendboxAccess` = ?,`showReArrangeScenesOption` = ? WHERE `userId` = ?";
      }
    });
  }

  /**
   * Fills the values of a userId-keyed map in place. Callers put each wanted userId with a null
   * value. After this call, keys that have a DBUserPreference row map to it, and the rest stay
   * null.
   */
  private void __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(
      final ArrayMap<String, DBUserPreference> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing requested means no query, which avoids an IN list with zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for a single query; fetch them in batches.
    if (_map.size() > 999) {
      // The limit of 999 matches SQLite's default cap on bound parameters per statement.
      // RelationUtil copies keys into smaller maps of at most 999, calls back here for each and
      // copies the filled values back, so 2500 keys run as three queries of 999, 999 and 502.
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_tmpMap);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds the IN list with one placeholder per key; for keys "a", "b" and "c" the tail becomes
    // IN (?,?,?).
    _stringBuilder.append("SELECT `userId`,`enablePushNotifications`,`enableAutomaticUpload`,`enableUploadOverMobileData`,`camera2SupportChecked`,`camera2Supported`,`allowSendboxAccess`,`showReArrangeScenesOption` FROM `DBUserPreference` WHERE `userId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no parameters besides the keys, so the count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter positions start at 1, and keys are bound in the order the map's key set
    // iterates them.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // Null keys are bound as NULL, which IN never matches. The callers shown only add non-null
      // userIds.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // false means the cursor is read as returned rather than possibly copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result lacks a userId column, the map is left as it was, with its values untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions hold here because the SELECT names its columns explicitly in this order.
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
        // Only requested keys are filled. If two rows shared a userId, the later row would
        // overwrite the earlier one in the map.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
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
          _item_1 = new DBUserPreference(_tmpUserId,_tmpEnablePushNotifications,_tmpEnableAutomaticUpload,_tmpEnableUploadOverMobileData,_tmpCamera2SupportChecked,_tmpCamera2Supported,_tmpAllowSendboxAccess,_tmpShowReArrangeScenesOption);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when userId is missing.
      _cursor.close();
    }
  }

  /**
   * Reports no provided type converters to Room; the enum conversions here call Converters
   * statically instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each subscription runs the delete again and emits the number of rows removed, for example 1
   * when a single user was stored.
   */
  @Override
  public Single<Integer> deleteUser() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired inside call, so every subscription takes its own turn with the shared statement
        // and gives it back in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        try {
          // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful
          // and the delete is rolled back.
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The count is what the DELETE reported, taken before the transaction commits.
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released only after the transaction has ended, on success or failure.
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    });
  }

  /**
   * Acquires the query once, at call time. Every subscription of the returned Single reuses it and
   * reruns the query, emitting an empty list when there are no users.
   */
  @Override
  public Single<List<User>> getAllUsers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dbuser", 0);
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // true lets DBUtil return an in-memory copy of the cursor in place of the original.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // SELECT * gives no fixed column order, so positions are looked up by name; a missing
          // column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfShareVideoPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "shareVideoPermission");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfCollaborationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborationToken");
          final int _cursorIndexOfCollaborationProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborationProtocol");
          final int _cursorIndexOfApprovalProcessType = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalProcessType");
          // Keys are the distinct non-null userIds seen in the first pass. Two users with the same
          // userId share one entry and hence one preference.
          final ArrayMap<String, DBUserPreference> _collectionUserPreference = new ArrayMap<String, DBUserPreference>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUserId);
            }
            // Rows with a null userId are left out of the lookup map because they cannot be
            // matched to any preference.
            if (_tmpKey != null) {
              _collectionUserPreference.put(_tmpKey, null);
            }
          }
          // Rewinds to before the first row so that the second loop's moveToNext starts at row 0.
          // Without it, that loop would see no rows.
          _cursor.moveToPosition(-1);
          // After this one batched lookup, each map value is the user's DBUserPreference, or null
          // if none exists.
          __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_collectionUserPreference);
          // Sized to the row count, since each row yields exactly one User.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBUser _tmpDbUser;
            final int _tmpId;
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
            // The stored integer is turned back into the enum through Converters, the same class
            // used when writing.
            _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_cursor.getInt(_cursorIndexOfCollaborationProtocol));
            final ApprovalProcessType _tmpApprovalProcessType;
            _tmpApprovalProcessType = Converters.approvalProcessTypeToInt(_cursor.getInt(_cursorIndexOfApprovalProcessType));
            _tmpDbUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcessType);
            final DBUserPreference _tmpDbUserPreference;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_tmpKey_1 != null) {
              // A user without a preference row, or with a null userId, ends up with a null
              // preference inside User.
              _tmpDbUserPreference = _collectionUserPreference.get(_tmpKey_1);
            } else {
              _tmpDbUserPreference = null;
            }
            final User _item;
            _item = new User(_tmpDbUser,_tmpDbUserPreference);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is garbage collected, so it stays
      // bound for as long as the Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getAllUsers. It runs the same two-pass read on the calling thread and
   * releases the query as soon as the list is built.
   */
  @Override
  public List<User> getAllUsersSync() {
    final String _sql = "SELECT * FROM dbuser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that a blocking query is not run from within a suspending transaction context
    // it does not belong to.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfShareVideoPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "shareVideoPermission");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfCollaborationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborationToken");
      final int _cursorIndexOfCollaborationProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborationProtocol");
      final int _cursorIndexOfApprovalProcessType = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalProcessType");
      // Collect pass: records each distinct non-null userId with a null placeholder value for the
      // batched preference lookup.
      final ArrayMap<String, DBUserPreference> _collectionUserPreference = new ArrayMap<String, DBUserPreference>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_tmpKey != null) {
          _collectionUserPreference.put(_tmpKey, null);
        }
      }
      // Back to before the first row, so the build pass below reads every row again from the
      // start.
      _cursor.moveToPosition(-1);
      // Must run between the two passes: the build pass only reads from the map and never queries
      // preferences itself.
      __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_collectionUserPreference);
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBUser _tmpDbUser;
        final int _tmpId;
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
        _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_cursor.getInt(_cursorIndexOfCollaborationProtocol));
        final ApprovalProcessType _tmpApprovalProcessType;
        _tmpApprovalProcessType = Converters.approvalProcessTypeToInt(_cursor.getInt(_cursorIndexOfApprovalProcessType));
        _tmpDbUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcessType);
        final DBUserPreference _tmpDbUserPreference;
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_tmpKey_1 != null) {
          _tmpDbUserPreference = _collectionUserPreference.get(_tmpKey_1);
        } else {
          _tmpDbUserPreference = null;
        }
        final User _item;
        _item = new User(_tmpDbUser,_tmpDbUserPreference);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the cursor, since nothing returned from this call
      // still needs it.
      _statement.release();
    }
  }

  @Override
  public Single<User> getUser(final String userId) {
    // The argument is compared with the userId column. It is bound now, so every subscription
    // queries the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dbuser WHERE userId = ?", 1);
    // With a null argument the query reads userId = NULL, which matches no row in SQL, so
    // subscribers always get EmptyResultSetException.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfShareVideoPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "shareVideoPermission");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfCollaborationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborationToken");
          final int _cursorIndexOfCollaborationProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborationProtocol");
          final int _cursorIndexOfApprovalProcessType = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalProcessType");
          // With a non-null argument every returned row shares that userId, so the map ends up
          // with at most one key.
          final ArrayMap<String, DBUserPreference> _collectionUserPreference = new ArrayMap<String, DBUserPreference>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_tmpKey != null) {
              _collectionUserPreference.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // The lookup runs before the User is built so that the first row can take its preference
          // from the filled map.
          __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_collectionUserPreference);
          // Stays null when the cursor has no rows, which the check below turns into an error.
          final User _result;
          // Only the first row is used. Any further rows matching the userId are ignored.
          if (_cursor.moveToFirst()) {
            final DBUser _tmpDbUser;
            final int _tmpId;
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
            _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_cursor.getInt(_cursorIndexOfCollaborationProtocol));
            final ApprovalProcessType _tmpApprovalProcessType;
            _tmpApprovalProcessType = Converters.approvalProcessTypeToInt(_cursor.getInt(_cursorIndexOfApprovalProcessType));
            _tmpDbUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcessType);
            final DBUserPreference _tmpDbUserPreference;
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_tmpKey_1 != null) {
              _tmpDbUserPreference = _collectionUserPreference.get(_tmpKey_1);
            } else {
              _tmpDbUserPreference = null;
            }
            _result = new User(_tmpDbUser,_tmpDbUserPreference);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing user fails the Single with
          // EmptyResultSetException, whose message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection of the callable rather than after each subscription,
        // because every subscription reuses the bound statement.
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of one user's preference row. It returns null when the user has none and uses
   * only the first row when several match.
   */
  @Override
  public DBUserPreference getUserPreference(final String userId) {
    // Reads only the preference table, so a preference row is found even if no DBUser row has this
    // userId.
    final String _sql = "SELECT * FROM DBUserPreference WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds NULL, and since = NULL matches nothing, the method then returns null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false: only the first row is read, and the cursor is used as returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEnablePushNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePushNotifications");
      final int _cursorIndexOfEnableAutomaticUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAutomaticUpload");
      final int _cursorIndexOfEnableUploadOverMobileData = CursorUtil.getColumnIndexOrThrow(_cursor, "enableUploadOverMobileData");
      final int _cursorIndexOfCamera2SupportChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "camera2SupportChecked");
      final int _cursorIndexOfCamera2Supported = CursorUtil.getColumnIndexOrThrow(_cursor, "camera2Supported");
      final int _cursorIndexOfAllowSendboxAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSendboxAccess");
      final int _cursorIndexOfShowReArrangeScenesOption = CursorUtil.getColumnIndexOrThrow(_cursor, "showReArrangeScenesOption");
      final DBUserPreference _result;
      // moveToFirst is false on an empty result, which gives null instead of a DBUserPreference.
      if (_cursor.moveToFirst()) {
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
        _result = new DBUserPreference(_tmpUserId,_tmpEnablePushNotifications,_tmpEnableAutomaticUpload,_tmpEnableUploadOverMobileData,_tmpCamera2SupportChecked,_tmpCamera2Supported,_tmpAllowSendboxAccess,_tmpShowReArrangeScenesOption);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the statement are released before returning, even when reading a
      // column throws.
      _statement.release();
    }
  }

  /**
   * Runs the interface's default insertUser body inside one transaction, so writes it makes
   * through this DAO commit together or, if it throws, roll back together.
   */
  @Override
  public void insertUser(final DBUser dbUser) {
    __db.beginTransaction();
    try {
      // Any transaction begun by a DAO call made from here nests inside this one, and nothing is
      // committed until this outer transaction ends successfully.
      UserDao.DefaultImpls.insertUser(UserDao_Impl.this, dbUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts the user and then the preference row in one transaction. If either upsert throws,
   * setTransactionSuccessful is skipped and neither write is kept.
   */
  @Override
  public void insertUserInternal(final DBUser dbUser, final DBUserPreference dbUserPreference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When a row already conflicts on a unique key, each adapter falls back to its UPDATE, which
      // overwrites DBUser by id and DBUserPreference by userId.
      __upsertionAdapterOfDBUser.upsert(dbUser);
      __upsertionAdapterOfDBUserPreference.upsert(dbUserPreference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets both camera flags of one preference row together. If no DBUserPreference row has this
   * userId, the update changes nothing and no row is created.
   */
  @Override
  public void updateCamera2SupportCheck(final String userId, final boolean camera2SupportChecked,
      final boolean camera2Supported) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCamera2SupportCheck.acquire();
    // Flags are bound as 1 or 0 at positions 1 and 2 and the userId at 3, matching the placeholder
    // order of the shared statement.
    final int _tmp = camera2SupportChecked ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    final int _tmp_1 = camera2Supported ? 1 : 0;
    _stmt.bindLong(2, _tmp_1);
    if (userId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, userId);
    }
    // Parameters are bound before the transaction starts, and the statement is released in the
    // outer finally whether or not the update succeeds.
    try {
      // A failed update ends the transaction without marking it successful, so it is rolled back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCamera2SupportCheck.release(_stmt);
    }
  }

  /**
   * Writes showReArrangeScenesOption for one user. A userId with no preference row leaves the
   * table unchanged, and the affected-row count is not returned.
   */
  @Override
  public void updateShowReArrangeScenesOptionPreference(final String userId,
      final boolean showReArrangeScenesOption) {
    __db.assertNotSuspendingTransaction();
    // Shared statement: it is acquired here and must be released in the finally below so that
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowReArrangeScenesOptionPreference.acquire();
    final int _tmp = showReArrangeScenesOption ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateShowReArrangeScenesOptionPreference.release(_stmt);
    }
  }

  /**
   * Writes allowSendboxAccess for one user's preference row, using the same bind-then-transaction
   * sequence as the other setters.
   */
  @Override
  public void updateUserAllowSendboxPreference(final String userId,
      final boolean allowSendboxAccess) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserAllowSendboxPreference.acquire();
    final int _tmp = allowSendboxAccess ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    // A null userId binds NULL, which = never matches, so the update touches no rows.
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserAllowSendboxPreference.release(_stmt);
    }
  }

  /**
   * Writes enableUploadOverMobileData for one user. true is stored as 1 and false as 0, in the row
   * whose userId matches.
   */
  @Override
  public void updateUserMobileDataPreference(final String userId,
      final boolean enableUploadOverMobileData) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserMobileDataPreference.acquire();
    final int _tmp = enableUploadOverMobileData ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserMobileDataPreference.release(_stmt);
    }
  }

  /**
   * Writes enablePushNotifications for one user inside its own transaction. Calling it within an
   * outer transaction nests it there.
   */
  @Override
  public void updateUserNotificationPreference(final String userId,
      final boolean enablePushNotifications) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserNotificationPreference.acquire();
    final int _tmp = enablePushNotifications ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUserNotificationPreference.release(_stmt);
    }
  }

  /**
   * Writes enableAutomaticUpload for one user. Only the preference row is changed; the DBUser row
   * is not touched.
   */
  @Override
  public void updateUserUploadToCloudPreference(final String userId,
      final boolean enableAutomaticUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserUploadToCloudPreference.acquire();
    final int _tmp = enableAutomaticUpload ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released after endTransaction, so the shared statement is free again before the method
      // returns or rethrows.
      __preparedStmtOfUpdateUserUploadToCloudPreference.release(_stmt);
    }
  }
}
