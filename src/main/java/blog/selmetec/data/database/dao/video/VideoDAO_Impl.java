/*
 * Persists videos, their assets and asset metadata in an SQLite database through Room, and reads
 * them back either as flat rows or as Video and Asset aggregates. Each write binds entity fields
 * into a prepared statement in a fixed column order and runs it inside a transaction that commits
 * only if every step succeeds. Each aggregate read runs its main query, walks the cursor once to
 * gather the keys of related rows, loads those rows in batches into keyed maps, rewinds the cursor
 * and walks it again to build the results. A Video joins one Asset by assetId and one User by
 * userId; an Asset joins its metadata by metadataId and its upload requests by its own id; a User
 * joins its preference by userId. Methods that return a Single do their database work only when
 * subscribed; the others block the calling thread.
 */
package blog.selmetec.data.database.dao.video;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;

import androidx.room.rxjava3.RxRoom;

import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.database.dao.user.DBUser;
import blog.selmetec.data.database.dao.user.DBUserPreference;
import blog.selmetec.data.database.dao.user.User;
import blog.selmetec.data.entity.approval.ApprovalProcessType;
import blog.selmetec.data.entity.approval.ApprovalStatus;
import blog.selmetec.data.entity.user.CollaborationProtocol;
import blog.selmetec.data.entity.video.RemoteVideoEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.ArrayMap;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDAO_Impl implements VideoDAO {
  // Every statement, query and transaction in this class runs against this database. Each
  // transaction uses begin, setTransactionSuccessful and end with the end call in a finally block,
  // so an exception thrown before setTransactionSuccessful rolls the work back.
  private final RoomDatabase __db;

  // Strict insert for DBVideo, used only by insertVideo. Its SQL is INSERT OR ABORT, so a row that
  // clashes with an existing key fails and throws instead of replacing the stored video.
  private final EntityInsertionAdapter<DBVideo> __insertionAdapterOfDBVideo;

  // Updates one DBVideo row, matched by id. Used by updateVideo, which reports how many rows it
  // changed.
  private final EntityDeletionOrUpdateAdapter<DBVideo> __updateAdapterOfDBVideo;

  // Reusable compiled DELETE-by-id statement. deleteVideo acquires it and releases it in a finally
  // block so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideo;

  // Reusable statement that rewrites only the name column of one video. updateVideoTitle binds its
  // two parameters, the name first and then the id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoTitle;

  // Reusable statement that rewrites only the approvalStatus column of one video, keyed by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApprovalStatus;

  // Insert-or-update for DBAsset. It is used by insertAssets, updateAssets and both updateAsset
  // overloads, so every asset write path ends up doing the same thing.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  // Insert-or-update for DBAssetMetadata. It is always run in the same transaction as the asset
  // upsert, except in the single-argument updateAsset.
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // Insert-or-update for DBVideo, used by insertVideos. Unlike the strict insertion adapter, a
  // video whose id already exists gets updated here instead of causing an error.
  private final EntityUpsertionAdapter<DBVideo> __upsertionAdapterOfDBVideo;

  // Only builds the adapters and statement holders; no SQL runs here. Each holder supplies its SQL
  // text through createQuery when a statement is first acquired.
  public VideoDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 12 follow the column list in createQuery exactly. Reordering either
    // one without the other would write values into the wrong columns.
    this.__insertionAdapterOfDBVideo = new EntityInsertionAdapter<DBVideo>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBVideo entity) {
        // The id is bound as the byte form produced by UUIDUtil, with no null branch, so the
        // entity must carry an id. Every read and WHERE clause in this class converts ids the same
        // way, which is what lets them match.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // The project id goes through Converters to a byte array. A null result is stored as SQL
        // NULL, so a video may exist without a project.
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        // Each nullable text column follows the same pattern: a null field is bound as SQL NULL,
        // because bindString does not accept null.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getSyncId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncId());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnail());
        }
        // The creation date, upload date and size are primitive longs, so they are always bound
        // and never NULL.
        statement.bindLong(6, entity.getCreationDate());
        statement.bindLong(7, entity.getUploadDate());
        if (entity.getShareUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getShareUrl());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUserId());
        }
        statement.bindLong(10, entity.getSize());
        // The asset id is converted the same way as the id and has no null branch. The read paths
        // likewise read assetId without a null check and use it as the key for loading the Asset.
        statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        // The approval status is mapped to a nullable Integer. A null result becomes SQL NULL, and
        // the read paths turn NULL back into a null Integer before converting it.
        final Integer _tmp_1 = Converters.approvalProcessStatusToInt(entity.getApprovalStatus());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict undoes only this statement and throws. The
        // enclosing transaction in insertVideo then ends without being marked successful.
        return "INSERT OR ABORT INTO `DBVideo` (`id`,`projectId`,`name`,`syncId`,`thumbnail`,`creationDate`,`uploadDate`,`shareUrl`,`userId`,`size`,`assetId`,`approvalStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The update adapter binds the same twelve values as the insert adapter, plus a thirteenth
    // value for the WHERE clause.
    this.__updateAdapterOfDBVideo = new EntityDeletionOrUpdateAdapter<DBVideo>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBVideo entity) {
        // Positions 1 to 12 feed the SET list in the same order as the insert adapter uses.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getSyncId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncId());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnail());
        }
        statement.bindLong(6, entity.getCreationDate());
        statement.bindLong(7, entity.getUploadDate());
        if (entity.getShareUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getShareUrl());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUserId());
        }
        statement.bindLong(10, entity.getSize());
        statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        final Integer _tmp_1 = Converters.approvalProcessStatusToInt(entity.getApprovalStatus());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        // Position 13 binds the id a second time for WHERE `id` = ?. Because SET also writes the
        // same id, the row keeps its key; a row whose id is not in the table is simply left
        // unmatched.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The SET list covers every column, so an update replaces the whole stored row with the
        // entity's fields, NULLs included.
        return "UPDATE OR ABORT `DBVideo` SET `id` = ?,`projectId` = ?,`name` = ?,`syncId` = ?,`thumbnail` = ?,`creationDate` = ?,`uploadDate` = ?,`shareUrl` = ?,`userId` = ?,`size` = ?,`assetId` = ?,`approvalStatus` = ? WHERE `id` = ?";
      }
    };
    // One positional parameter, the video id as bytes. Any rows it removes are counted by
    // executeUpdateDelete.
    this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dbvideo WHERE id = ?";
        return _query;
      }
    };
    // Parameter 1 is the new name and parameter 2 is the id. updateVideoTitle binds them in that
    // order.
    this.__preparedStmtOfUpdateVideoTitle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE DBVideo SET name = ? WHERE id = ?";
        return _query;
      }
    };
    // Parameter 1 is the converted status, or NULL, and parameter 2 is the id.
    this.__preparedStmtOfUpdateApprovalStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE DBVideo SET approvalStatus = ? WHERE id = ?";
        return _query;
      }
    };
    // The upsertion adapter pairs an insert with an update. Room's EntityUpsertionAdapter tries
    // the INSERT first and, when it fails on a unique-key conflict, runs the UPDATE with the same
    // entity.
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(
        new EntityInsertionAdapter<DBAsset>(__db) {
          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final DBAsset entity) {
            // Positions 1 to 12 match the DBAsset column list. The id has no null branch, so each
            // asset must carry an id.
            statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
            // The type, status and both sync-status enums are stored as the integers returned by
            // Converters, with no null branch. Any query that compares these columns to literal
            // numbers depends on that mapping.
            statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
            statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
            statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
            statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
            // Download and upload progress are stored as doubles, exactly as the entity holds
            // them.
            statement.bindDouble(6, entity.getDownloadProgress());
            statement.bindDouble(7, entity.getUploadProgress());
            if (entity.getLocalPath() == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, entity.getLocalPath());
            }
            if (entity.getRemoteUrl() == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, entity.getRemoteUrl());
            }
            statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
            // A missing metadata id becomes SQL NULL. The readers then skip the metadata lookup
            // for that asset and leave its metadata null.
            final UUID _tmpMetadataId = entity.getMetadataId();
            if (_tmpMetadataId == null) {
              statement.bindNull(11);
            } else {
              statement.bindBlob(11, UUIDUtil.convertUUIDToByte(_tmpMetadataId));
            }
            // The last-modified value is stored as text, with NULL for a missing value.
            final String _tmpLastModifiedDate = entity.getLastModifiedDate();
            if (_tmpLastModifiedDate == null) {
              statement.bindNull(12);
            } else {
              statement.bindString(12, _tmpLastModifiedDate);
            }
          }

          @Override
          @NonNull
          protected String createQuery() {
            // A plain INSERT without an OR clause, so a key conflict raises an error. The
            // upsertion adapter relies on that error to switch to the paired UPDATE.
            return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
          }
        },
        new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
          // The update half of the asset upsert. Positions 1 to 12 are the SET values and position
          // 13 is the WHERE id.
          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final DBAsset entity) {
            statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
            statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
            statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
            statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
            statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
            statement.bindDouble(6, entity.getDownloadProgress());
            statement.bindDouble(7, entity.getUploadProgress());
            if (entity.getLocalPath() == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, entity.getLocalPath());
            }
            if (entity.getRemoteUrl() == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, entity.getRemoteUrl());
            }
            statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
            final UUID _tmpMetadataId = entity.getMetadataId();
            if (_tmpMetadataId == null) {
              statement.bindNull(11);
            } else {
              statement.bindBlob(11, UUIDUtil.convertUUIDToByte(_tmpMetadataId));
            }
            final String _tmpLastModifiedDate = entity.getLastModifiedDate();
            if (_tmpLastModifiedDate == null) {
              statement.bindNull(12);
            } else {
              statement.bindString(12, _tmpLastModifiedDate);
            }
            // The WHERE parameter repeats the asset's id, so the update touches only the row whose
            // key clashed during the insert.
            statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
          }

          @Override
          @NonNull
          protected String createQuery() {
            return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
          }
        });
    // Upsert for metadata rows that have just two columns, id and duration. The update half
    // rewrites the duration of an existing id.
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(
        new EntityInsertionAdapter<DBAssetMetadata>(__db) {
          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final DBAssetMetadata entity) {
            // The metadata id uses the same UUID byte form that assets store in their metadataId
            // column. That shared form is what lets the relation loader find the metadata by that
            // key.
            statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
            statement.bindLong(2, entity.getDuration());
          }

          @Override
          @NonNull
          protected String createQuery() {
            return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
          }
        },
        new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final DBAssetMetadata entity) {
            statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
            statement.bindLong(2, entity.getDuration());
            // Position 3 binds the id for WHERE, so a conflicting row keeps its key and receives
            // the new duration.
            statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
          }

          @Override
          @NonNull
          protected String createQuery() {
            return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
          }
        });
    // The video upsert reuses the same twelve-column binding as the strict adapters. It differs
    // only in having no OR ABORT and in falling back to an update.
    this.__upsertionAdapterOfDBVideo = new EntityUpsertionAdapter<DBVideo>(
        new EntityInsertionAdapter<DBVideo>(__db) {
          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final DBVideo entity) {
            statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
            final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
            if (_tmp == null) {
              statement.bindNull(2);
            } else {
              statement.bindBlob(2, _tmp);
            }
            if (entity.getName() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getName());
            }
            if (entity.getSyncId() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getSyncId());
            }
            if (entity.getThumbnail() == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, entity.getThumbnail());
            }
            statement.bindLong(6, entity.getCreationDate());
            statement.bindLong(7, entity.getUploadDate());
            if (entity.getShareUrl() == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, entity.getShareUrl());
            }
            if (entity.getUserId() == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, entity.getUserId());
            }
            statement.bindLong(10, entity.getSize());
            statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
            final Integer _tmp_1 = Converters.approvalProcessStatusToInt(entity.getApprovalStatus());
            if (_tmp_1 == null) {
              statement.bindNull(12);
            } else {
              statement.bindLong(12, _tmp_1);
            }
          }

          @Override
          @NonNull
          protected String createQuery() {
            // A conflict on this INSERT is the signal for the upsertion adapter to run the UPDATE
            // below with the same entity.
            return "INSERT INTO `DBVideo` (`id`,`projectId`,`name`,`syncId`,`thumbnail`,`creationDate`,`uploadDate`,`shareUrl`,`userId`,`size`,`assetId`,`approvalStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
          }
        },
        new EntityDeletionOrUpdateAdapter<DBVideo>(__db) {
          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final DBVideo entity) {
            statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
            final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
            if (_tmp == null) {
              statement.bindNull(2);
            } else {
              statement.bindBlob(2, _tmp);
            }
            if (entity.getName() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getName());
            }
            if (entity.getSyncId() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getSyncId());
            }
            if (entity.getThumbnail() == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, entity.getThumbnail());
            }
            statement.bindLong(6, entity.getCreationDate());
            statement.bindLong(7, entity.getUploadDate());
            if (entity.getShareUrl() == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, entity.getShareUrl());
            }
            if (entity.getUserId() == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, entity.getUserId());
            }
            statement.bindLong(10, entity.getSize());
            statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
            final Integer _tmp_1 = Converters.approvalProcessStatusToInt(entity.getApprovalStatus());
            if (_tmp_1 == null) {
              statement.bindNull(12);
            } else {
              statement.bindLong(12, _tmp_1);
            }
            statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
          }

          @Override
          @NonNull
          protected String createQuery() {
            // The update half of the video upsert. It matches the existing row by id at position
            // 13, the same way updateVideo's adapter does.
            return "UPDATE `DBVideo` SET `id` = ?,`projectId` = ?,`name` = ?,`syncId` = ?,`thumbnail` = ?,`creationDate` = ?,`uploadDate` = ?,`shareUrl` = ?,`userId` = ?,`size` = ?,`assetId` = ?,`approvalStatus` = ? WHERE `id` = ?";
          }
        });
  }

  // Upserts any number of videos in one transaction. If any row fails for a reason other than a
  // key conflict, none of the batch is kept. An empty argument list commits an empty transaction.
  @Override
  public void insertVideos(final DBVideo... videos) {
    // Rejects a blocking call made on a thread that holds a suspending transaction. The check
    // comes before beginTransaction, so such a call fails without opening anything.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each video is handled in turn. An existing id is updated rather than rejected, which is
      // why this path never fails on duplicates the way insertVideo does.
      __upsertionAdapterOfDBVideo.upsert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one video by id and emits the number of rows removed: 1 when a row had that id and 0
  // otherwise. Nothing runs until the Single is subscribed, and each subscription binds and runs
  // the delete again.
  @Override
  @NonNull
  public Single<Integer> deleteVideo(@NonNull final UUID videoId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is acquired inside call(), so each subscription gets it for that
        // run only. The outer finally block returns it even if executing the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideo.acquire();
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(videoId));
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows affected, and that count becomes the
            // Single's value.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteVideo.release(_stmt);
        }
      }
    });
  }

  // Inserts one video on subscription and emits the new row id from insertAndReturnId. A duplicate
  // key makes the OR ABORT insert throw, the Single signals an error, and the transaction rolls
  // back.
  @Override
  @NonNull
  public Single<Long> insertVideo(@NonNull final DBVideo video) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDBVideo.insertAndReturnId(video);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates one video on subscription and emits how many rows changed. The result is 0 when no
  // stored row has the video's id; nothing is inserted in that case.
  @Override
  @NonNull
  public Single<Integer> updateVideo(@NonNull final DBVideo video) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity, runs the UPDATE and returns its affected-row count. That
          // count is added to the running total, which starts at 0.
          _total +=__updateAdapterOfDBVideo.handle(video);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Loads one video together with its Asset and its User, and emits it as a Video. When no row
  // matches, the Single signals EmptyResultSetException instead of emitting a value.
  @Override
  @NonNull
  public Single<Video> getVideoById(@NonNull final UUID id) {
    // The id is bound in UUIDUtil's byte form, which has to match how the adapters write the
    // id column, or nothing is found.
    final String _sql = "SELECT * FROM dbvideo WHERE id = ?";
    // The pooled query is acquired and bound now, when the method is called, not at subscription.
    // Every subscription to the returned Single therefore reruns the same bound query, and the
    // statement is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    // RxRoom.createSingle runs the callable on subscription and reports a thrown exception,
    // including the empty-result exception below, through the Single's error path.
    return RxRoom.createSingle(new Callable<Video>() {
      @Override
      @Nullable
      public Video call() throws Exception {
        // The null argument means the query runs without a cancellation signal. The cursor is
        // closed in the finally block whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // The query is SELECT *, so column positions are looked up by name. If a column is
          // missing, getColumnIndexOrThrow fails before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalStatus");
          // Blob keys are wrapped in ByteBuffer because ByteBuffer compares contents in equals and
          // hashCode, while byte arrays compare by identity. Two reads of the same asset id
          // therefore land on one map entry.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
          // First pass over the rows: record each distinct asset id, and each non-null user id,
          // with a null placeholder value. Repeated ids collapse into one key, so each related row
          // is loaded once.
          while (_cursor.moveToNext()) {
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _collectionAsset.put(_key, null);
            final String _key_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _key_1 = null;
            } else {
              _key_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_key_1 != null) {
              _collectionUser.put(_key_1, null);
            }
          }
          // Moves the cursor back to before the first row. Without this, the moveToFirst and
          // moveToNext calls that follow would start from the end of the results.
          _cursor.moveToPosition(-1);
          // Fills the placeholder values in place. A key with no matching row in DBAsset or DBUser
          // keeps its null value, and the Video is then built with a null asset or user.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(_collectionUser);
          final Video _result;
          // Only the first row becomes the result, but the key-gathering pass above already
          // visited every row.
          if (_cursor.moveToFirst()) {
            final DBVideo _tmpDBVideo;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final ObjectIdParcelable _tmpProjectId;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfProjectId);
            }
            _tmpProjectId = Converters.convertObjectId(_tmp);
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
            // The asset id is decoded with no null check, in line with the write side, which
            // always binds it.
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            final ApprovalStatus _tmpApprovalStatus;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfApprovalStatus);
            }
            // The stored integer, or null when the column is NULL, is passed to Converters, which
            // returns the ApprovalStatus to store in the entity.
            _tmpApprovalStatus = Converters.approvalProcessStatusToInt(_tmp_1);
            _tmpDBVideo = new DBVideo(_tmpId,_tmpProjectId,_tmpName,_tmpSyncId,_tmpThumbnail,_tmpCreationDate,_tmpUploadDate,_tmpShareUrl,_tmpUserId,_tmpSize,_tmpAssetId,_tmpApprovalStatus);
            final Asset _tmpAsset;
            // A fresh wrapper around a freshly read blob still finds the entry filled earlier,
            // because ByteBuffer equality depends only on the bytes.
            final ByteBuffer _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _tmpAsset = _collectionAsset.get(_key_2);
            final User _tmpUser;
            final String _key_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _key_3 = null;
            } else {
              _key_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            // A video with a NULL userId was never added to the user map, so its User is null
            // without a lookup.
            if (_key_3 != null) {
              _tmpUser = _collectionUser.get(_key_3);
            } else {
              _tmpUser = null;
            }
            _result = new Video(_tmpDBVideo,_tmpAsset,_tmpUser);
          } else {
            _result = null;
          }
          // A Single may not emit null, so an empty result is turned into an exception whose
          // message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage-collected. The bound statement
      // therefore stays valid for every subscription of the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all of a user's videos with their assets and users, newest creationDate first. A null
  // userId is bound as NULL, and because userId = NULL is never true in SQL, the result is then an
  // empty list rather than the videos that have no user.
  @Override
  @NonNull
  public Single<List<Video>> getVideos(@Nullable final String userId) {
    final String _sql = "SELECT * FROM dbvideo WHERE userId = ? ORDER BY creationDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<Video>>() {
      @Override
      @NonNull
      public List<Video> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalStatus");
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _collectionAsset.put(_key, null);
            final String _key_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _key_1 = null;
            } else {
              _key_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_key_1 != null) {
              _collectionUser.put(_key_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(_collectionUser);
          // The list is sized to the row count up front. The rewound cursor is then walked a
          // second time to build one Video per row, in the ORDER BY order.
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Video _item;
            final DBVideo _tmpDBVideo;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final ObjectIdParcelable _tmpProjectId;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfProjectId);
            }
            _tmpProjectId = Converters.convertObjectId(_tmp);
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfApprovalStatus);
            }
            _tmpApprovalStatus = Converters.approvalProcessStatusToInt(_tmp_1);
            _tmpDBVideo = new DBVideo(_tmpId,_tmpProjectId,_tmpName,_tmpSyncId,_tmpThumbnail,_tmpCreationDate,_tmpUploadDate,_tmpShareUrl,_tmpUserId,_tmpSize,_tmpAssetId,_tmpApprovalStatus);
            final Asset _tmpAsset;
            final ByteBuffer _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _tmpAsset = _collectionAsset.get(_key_2);
            final User _tmpUser;
            final String _key_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _key_3 = null;
            } else {
              _key_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_key_3 != null) {
              _tmpUser = _collectionUser.get(_key_3);
            } else {
              _tmpUser = null;
            }
            // Each item shares the Asset and User objects from the maps. Two videos with the same
            // assetId therefore hold the same Asset instance.
            _item = new Video(_tmpDBVideo,_tmpAsset,_tmpUser);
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

  // Emits the videos whose syncId is any of the given values, newest first. The IN list gets one
  // placeholder per argument: three ids give "IN (?,?,?)" bound at positions 1 to 3. With no ids
  // the list is empty, which SQLite treats as false, so the result is empty. A null id is bound as
  // NULL and matches nothing.
  @Override
  @NonNull
  public Single<List<Video>> getVideosBySyncId(@NonNull final String... syncId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM dbvideo WHERE syncId in (");
    final int _inputSize = syncId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY creationDate DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the number of placeholders, so the pooled query has exactly as
    // many slots as the SQL text uses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in array order, so the n-th syncId fills the n-th placeholder. Duplicate ids are
    // harmless and still return each row once.
    for (String _item : syncId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<Video>>() {
      @Override
      @NonNull
      public List<Video> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalStatus");
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _collectionAsset.put(_key, null);
            final String _key_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _key_1 = null;
            } else {
              _key_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_key_1 != null) {
              _collectionUser.put(_key_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(_collectionUser);
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Video _item_1;
            final DBVideo _tmpDBVideo;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final ObjectIdParcelable _tmpProjectId;
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfProjectId);
            }
            _tmpProjectId = Converters.convertObjectId(_tmp);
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfApprovalStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfApprovalStatus);
            }
            _tmpApprovalStatus = Converters.approvalProcessStatusToInt(_tmp_1);
            _tmpDBVideo = new DBVideo(_tmpId,_tmpProjectId,_tmpName,_tmpSyncId,_tmpThumbnail,_tmpCreationDate,_tmpUploadDate,_tmpShareUrl,_tmpUserId,_tmpSize,_tmpAssetId,_tmpApprovalStatus);
            final Asset _tmpAsset;
            final ByteBuffer _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            _tmpAsset = _collectionAsset.get(_key_2);
            final User _tmpUser;
            final String _key_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _key_3 = null;
            } else {
              _key_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_key_3 != null) {
              _tmpUser = _collectionUser.get(_key_3);
            } else {
              _tmpUser = null;
            }
            _item_1 = new Video(_tmpDBVideo,_tmpAsset,_tmpUser);
            _result.add(_item_1);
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

  // Runs the interface's default insertAllVideos in a single transaction. Whatever database work
  // that body does through this DAO commits together or, on an exception, rolls back together.
  @Override
  public void insertAllVideos(final List<RemoteVideoEntity> videos, final String userId) {
    // No suspending-transaction assertion comes before this begin, unlike the other blocking
    // writers.
    __db.beginTransaction();
    try {
      // The interface's default implementation, run inside one transaction
      VideoDAO.DefaultImpls.insertAllVideos(VideoDAO_Impl.this, videos, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts every asset, then every metadata row, in one transaction, so the two lists are stored
  // together or not at all. The lists are not paired or checked against each other, and either may
  // be empty.
  @Override
  public void insertAssets(@NonNull final List<DBAsset> assets,
      @NonNull final List<DBAssetMetadata> assetsMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetsMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same statements and order as insertAssets. Because both use upsert, either method inserts rows
  // that are missing and updates rows that exist.
  @Override
  public void updateAssets(@NonNull final List<DBAsset> assets,
      @NonNull final List<DBAssetMetadata> assetsMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetsMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts one asset and one metadata row in the same transaction. If the metadata write throws,
  // the asset write is rolled back too.
  @Override
  public void updateAsset(@NonNull final DBAsset asset,
      @NonNull final DBAssetMetadata assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts only the asset row. Its metadata row is not touched, even if the asset's metadataId
  // now points somewhere else.
  @Override
  public void updateAsset(@NonNull final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads one asset with its metadata and upload requests, and emits it as an Asset, or signals
  // EmptyResultSetException when no row has that id. The main query and both relation queries run
  // inside one transaction, so all three read the same database state.
  @Override
  @NonNull
  public Single<Asset> getAssetsById(@NonNull final UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      public Asset call() throws Exception {
        // The transaction is begun inside call(), so it belongs to whichever thread subscribes. It
        // is ended in the outer finally block, after the cursor is closed.
        __db.beginTransaction();
        try {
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
            // Only non-null metadata ids are collected. An asset with no metadataId gets null
            // metadata without a lookup.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            // Each asset id is given an empty list before loading, so an asset with no upload
            // requests ends up with an empty list rather than null. The containsKey check stops a
            // repeated id from replacing a list.
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequest = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            while (_cursor.moveToNext()) {
              final ByteBuffer _key;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key = null;
              } else {
                _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_key != null) {
                _collectionMetadata.put(_key, null);
              }
              final ByteBuffer _key_1 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionUploadRequest.containsKey(_key_1)) {
                _collectionUploadRequest.put(_key_1, new ArrayList<DBUploadRequest>());
              }
            }
            _cursor.moveToPosition(-1);
            // Both relation loaders run before the rewind-and-build pass, because that pass only
            // reads from the maps they fill.
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequest);
            final Asset _result;
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpDBAsset;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              // The stored integers for type, status, both sync statuses and URL type are turned
              // back into enums through Converters overloads, with no NULL check, matching the
              // writers, which always bind them.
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
              _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpMetadata;
              final ByteBuffer _key_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key_2 = null;
              } else {
                _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_key_2 != null) {
                _tmpMetadata = _collectionMetadata.get(_key_2);
              } else {
                _tmpMetadata = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
              // The upload-request list is looked up by the asset's own id, not by metadataId,
              // matching how the loader keys the rows it reads by their assetId column.
              final ByteBuffer _key_3 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestCollection = _collectionUploadRequest.get(_key_3);
              _result = new Asset(_tmpDBAsset,_tmpMetadata,_tmpUploadRequestCollection);
            } else {
              _result = null;
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // The transaction is marked successful only after a result exists. The empty case
            // throws first, so endTransaction then rolls back a transaction that wrote nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of the assets whose id is in ids and whose downloadStatusType is in statuses.
  // For two ids and three statuses the SQL is "id in (?,?) AND downloadStatusType IN (?,?,?)",
  // with the ids at positions 1–2 and the statuses at 3–5. Either list being empty yields no rows.
  @Override
  @NonNull
  public List<Asset> getAssetsByIdsAndStatus(@NonNull final List<UUID> ids,
      @NonNull final List<? extends SyncStatusType> statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is the total of both list sizes, matching every placeholder in the
    // assembled SQL.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Statuses start right after the last id slot, so their positions depend only on the size of
    // ids.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : statuses) {
      // Each status is bound as the integer Converters produces, the same mapping the asset
      // writers use for the downloadStatusType column.
      _statement.bindLong(_argIndex, Converters.syncStatusTypeToInt(_item_1));
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread with no transaction around it. The relation queries
    // that follow can therefore see changes committed in between.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequest = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequest.containsKey(_key_1)) {
          _collectionUploadRequest.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // The rewind separates the key-collecting pass from the building pass, so both passes see
      // every row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequest);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmpDBAsset;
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
        _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
        final ByteBuffer _key_3 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestCollection = _collectionUploadRequest.get(_key_3);
        _item_2 = new Asset(_tmpDBAsset,_tmpMetadata,_tmpUploadRequestCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Nothing holds on to this statement after the method returns, so it goes back to the pool
      // right away, unlike the Single-returning readers that release in finalize.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of every asset whose remoteUrl equals any of the given strings. One
  // placeholder is added per argument; a null entry is bound as NULL and matches nothing, and no
  // arguments give an empty IN list and an empty result.
  @Override
  @NonNull
  public List<Asset> getAssetsByRemoteUrl(@NonNull final String... remoteUrl) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = remoteUrl.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : remoteUrl) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The suspending-transaction check comes after the statement is bound. The statement's release
    // happens only in the finally block further down.
    __db.assertNotSuspendingTransaction();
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequest = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequest.containsKey(_key_1)) {
          _collectionUploadRequest.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequest);
      // Results keep the cursor's order; the SQL has no ORDER BY.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _tmpDBAsset;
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
        _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
        final ByteBuffer _key_3 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestCollection = _collectionUploadRequest.get(_key_3);
        _item_1 = new Asset(_tmpDBAsset,_tmpMetadata,_tmpUploadRequestCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of every asset stored under the given local path, as a list because several
  // rows may share it. A null path is bound as NULL and, since = NULL is never true, returns an
  // empty list.
  @Override
  @NonNull
  public List<Asset> getAssetsByLocalPath(@Nullable final String localPath) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    __db.assertNotSuspendingTransaction();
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequest = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequest.containsKey(_key_1)) {
          _collectionUploadRequest.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequest);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpDBAsset;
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
        _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
        final ByteBuffer _key_3 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestCollection = _collectionUploadRequest.get(_key_3);
        _item = new Asset(_tmpDBAsset,_tmpMetadata,_tmpUploadRequestCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets or clears one video's approval status. A null status, or one Converters maps to null,
  // stores NULL. No count is returned, so a missing id goes unnoticed.
  @Override
  public void updateApprovalStatus(@NonNull final UUID id,
      @Nullable final ApprovalStatus approvalStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApprovalStatus.acquire();
    int _argIndex = 1;
    final Integer _tmp = Converters.approvalProcessStatusToInt(approvalStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    // Position 2 is the WHERE id, bound in UUIDUtil's byte form.
    _argIndex = 2;
    // Binding happens before the transaction begins. The outer finally block releases the shared
    // statement whether the update succeeds or throws.
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateApprovalStatus.release(_stmt);
    }
  }

  // Writes projectName into the name column of the video with videoId and returns the affected-row
  // count, 0 when the id is absent. A null projectName stores NULL.
  @Override
  public int updateVideoTitle(final UUID videoId, @Nullable final String projectName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoTitle.acquire();
    int _argIndex = 1;
    if (projectName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectName);
    }
    _argIndex = 2;
    // The id is bound in the same UUID byte form the adapters store, so the WHERE clause can
    // match.
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(videoId));
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateVideoTitle.release(_stmt);
    }
  }

  // Deletes a user's videos whose syncId is not among syncIds and whose asset has uploadStatusType
  // 3 and downloadStatusType other than 3. Those numbers are the stored integers from
  // Converters.syncStatusTypeToInt. For syncIds ["a","b"] and user "u", "a" and "b" are bound at
  // 1–2 and "u" at 3. An empty syncIds makes NOT IN () true for every row, so all of that user's
  // qualifying videos go. A null entry makes NOT IN yield NULL for any syncId that is not listed,
  // so no row is deleted.
  @Override
  public void deleteCloudOnlyVideos(@NonNull final List<String> syncIds,
      @NonNull final String userId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBVideo WHERE syncId NOT IN (");
    final int _inputSize = syncIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND assetId IN (SELECT id FROM DBAsset WHERE uploadStatusType = 3 AND downloadStatusType != 3)");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list size, so the statement is compiled fresh for each call
    // instead of being taken from a shared holder.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : syncIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The user id sits right after the last syncId slot: two syncIds put it at position 3.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each key of the map, an asset id as bytes, with its Asset, including that asset's
  // metadata and upload requests. An empty map returns without a query. Loading the assets for a
  // Video list can therefore run up to three queries for each chunk of at most 999 keys.
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets above 999 entries are fetched in chunks
    if (_map.size() > 999) {
      // RelationUtil splits the map into chunks of at most 999 keys, calls this method for each
      // chunk, and merges the filled values back into _map. Because each chunk is small enough,
      // the recursive call takes the direct query path below.
      RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        // array() hands back the buffer's whole backing array. That is the full id blob, because
        // every key was made by wrapping a complete blob.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If the id column cannot be found, the method returns with every value still null, and the
      // Videos built from them carry null assets.
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are fixed because the SELECT names its columns explicitly. Position 0 is id,
      // through to position 11 for lastModifiedDate, so the column list and these constants must
      // change together.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequest = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // Within this nested load, the same two-pass pattern gathers the metadata ids and asset ids
      // of the loaded assets for their own relation queries.
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequest.containsKey(_key_1)) {
          _collectionUploadRequest.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequest);
      while (_cursor.moveToNext()) {
        final ByteBuffer _key_2 =  ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only keys the caller asked for are filled. Each put replaces the null placeholder with
        // the built Asset.
        if (_map.containsKey(_key_2)) {
          final Asset _item_1;
          final DBAsset _tmpDBAsset;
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
          _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadata;
          final ByteBuffer _key_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _key_3 = null;
          } else {
            _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_key_3 != null) {
            _tmpMetadata = _collectionMetadata.get(_key_3);
          } else {
            _tmpMetadata = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
          final ByteBuffer _key_4 =  ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploadRequestCollection = _collectionUploadRequest.get(_key_4);
          _item_1 = new Asset(_tmpDBAsset,_tmpMetadata,_tmpUploadRequestCollection);
          _map.put(_key_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each metadata-id key with its DBAssetMetadata row. Keys with no stored row stay null,
  // and an empty map returns without a query.
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
    // This query is a plain lookup with no nested relation pass, so the cursor is read once, front
    // to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      // Fixed positions follow the explicit SELECT: id at 0 and duration at 1.
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key =  ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_key)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each asset id's list every DBUploadRequest row whose assetId matches. An asset with
  // three request rows gets three entries. The SQL has no ORDER BY, so the order of entries within
  // a list is whatever SQLite returns.
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The true flag marks this as a one-to-many relation, where each key maps to a list that the
      // chunked loads must extend rather than replace.
      RelationUtil.recursiveFetchArrayMap(_map, true, (__map) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // Rows are keyed by their assetId column, so each request goes into the list of the asset it
      // points to.
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key =  ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A row whose assetId was not requested has no list in the map and is skipped.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(_key);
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
          // Adding to the list held in the map changes the same ArrayList object the calling
          // reader later puts into its Asset.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each userId key with a User made of its DBUser row and that user's DBUserPreference. It
  // runs its own two-pass load for the preferences, and an empty map returns without a query.
  private void __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(
      @NonNull final ArrayMap<String, User> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> {
        __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // Matching is by the text userId column, not the integer id column, because the map keys are
      // the userId strings stored on videos.
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "userId");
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
      final int _cursorIndexOfApprovalProcessType = 10;
      final ArrayMap<String, DBUserPreference> _collectionPreference = new ArrayMap<String, DBUserPreference>();
      // First pass: collect the non-null userIds so that all preferences for this chunk are loaded
      // in one nested query.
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
      // The rewind lets the building pass start from the first row after the preference load.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_collectionPreference);
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row with a NULL userId, or one not in the requested key set, is skipped, and the key
        // it would have filled stays null.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final User _item_1;
          final DBUser _tmpDBUser;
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
          // Booleans are stored as integers and read as true for any nonzero value: 1 and 2 both
          // give true, and only 0 gives false.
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
          // The collaboration protocol and approval process type are read as integers and turned
          // back into enums through Converters, with no NULL check.
          _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_cursor.getInt(_cursorIndexOfCollaborationProtocol));
          final ApprovalProcessType _tmpApprovalProcessType;
          _tmpApprovalProcessType = Converters.approvalProcessTypeToInt(_cursor.getInt(_cursorIndexOfApprovalProcessType));
          _tmpDBUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcessType);
          final DBUserPreference _tmpPreference;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
          }
          if (_tmpKey_1 != null) {
            // The preference lookup uses the same userId text. A user with no preference row gets
            // a null preference inside its User.
            _tmpPreference = _collectionPreference.get(_tmpKey_1);
          } else {
            _tmpPreference = null;
          }
          _item_1 = new User(_tmpDBUser,_tmpPreference);
          // Replaces the null placeholder for that userId with the built User.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each userId key with its DBUserPreference row. Each of the seven flag columns is read as
  // an integer and set true when nonzero; for example, a stored 0 gives false and a stored 1 gives
  // true.
  private void __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(
      @NonNull final ArrayMap<String, DBUserPreference> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> {
        __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list, with userId at 0 and the flags at 1 to 7, so
      // adding a column means updating both.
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
      _cursor.close();
    }
  }

  // Returns an empty list: no converter instances have to be supplied to the database builder,
  // because every Converters call here is made statically.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
