package app.uploads;

import blog.selmetec.data.cdm.asset.UploadRequest;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

/**
 * Requests are looked up by project UUID and an int id. Deletion takes only the project UUID.
 */
public interface UploadRepository {
    Single getUploadRequest(UUID projectId, int requestId);

    Single getAllUploadRequests(UUID projectId);

    Single createUploadRequest(UploadRequest request);

    Single createUploadRequests(List requests);

    Single deleteUploadRequests(UUID projectId);
}
