package app.uploads;

import blog.selmetec.data.cdm.asset.UploadRequest;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

import java.util.List;
import java.util.UUID;

/**
 * Requests are looked up by project UUID and an int id. Deletion takes only the project UUID.
 */
public interface UploadRepository {
    Single<UploadRequest> getUploadRequest(UUID projectId, int requestId);

    Single<List<UploadRequest>> getAllUploadRequests(UUID projectId);

    Single<Unit> createUploadRequest(UploadRequest request);

    Single<Unit> createUploadRequests(List<UploadRequest> requests);

    Single<Unit> deleteUploadRequests(UUID projectId);

    /** Stores the request over the row of its part (e.g. with the part's ETag once sent). */
    Single<Unit> save(UploadRequest request);
}
