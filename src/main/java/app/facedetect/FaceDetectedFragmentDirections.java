/*
 * Builds the navigation action from the face-detected screen to the camera screen, carrying a
 * required CameraData. actionFaceDetectedToCamera is the only public entry point; it calls the
 * private constructor, which rejects null, and the navigation component then reads getActionId and
 * getArguments. getArguments packs the data into a fresh Bundle as a Parcelable when CameraData
 * implements Parcelable, and as a Serializable otherwise.
 */
package app.facedetect;

import android.os.Bundle;
import android.os.Parcelable;

import app.injection.ViewIds;
import androidx.navigation.NavDirections;
import blog.selmetec.android.features.main.projects.camera.CameraData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class FaceDetectedFragmentDirections
{
    public static ActionFaceDetectedToCamera actionFaceDetectedToCamera(final CameraData cameraData) {
        return new ActionFaceDetectedToCamera(cameraData);
    }
    
    /**
     * Value object for one action: two instances are equal when they hold equal data and the same
     * action id.
     */
    public static class ActionFaceDetectedToCamera implements NavDirections
    {
        private final HashMap arguments;
        
        private ActionFaceDetectedToCamera(final CameraData cameraData) {
            super();
            this.arguments = new HashMap();
            // A null cameraData never reaches the map because the constructor throws instead, so
            // every instance holds a non-null "data" entry.
            if (cameraData != null) {
                this.arguments.put("data", cameraData);
                return;
            }
            throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }
        
        @Override
        public int getActionId() {
            // Fixed for every instance; equals and hashCode include it anyway.
            return ViewIds.action_faceDetectedFragment_to_cameraFragment;
        }
        
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so each caller gets its own.
            final Bundle bundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                final CameraData cameraData = (CameraData)this.arguments.get("data");
                // Parcelable is preferred whenever CameraData implements it; the Serializable path
                // is taken only otherwise, and a type implementing neither throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(CameraData.class) || cameraData == null) {
                    bundle.putParcelable("data", Parcelable.class.cast(cameraData));
                }
                else {
                    if (!Serializable.class.isAssignableFrom(CameraData.class)) {
                        throw new UnsupportedOperationException(CameraData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("data", Serializable.class.cast(cameraData));
                }
            }
            return bundle;
        }
        
        public CameraData getData() {
            return (CameraData)this.arguments.get("data");
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (this.getClass() != o.getClass()) {
                return false;
            }
            final ActionFaceDetectedToCamera actionFaceDetectedToCamera = (ActionFaceDetectedToCamera)o;
            boolean b = true;
            if (this.arguments.containsKey("data") != actionFaceDetectedToCamera.arguments.containsKey("data")) {
                return false;
            }
            // Data must match first; the action id comparison runs only after that and sets b to
            // false on a mismatch.
            if ((this.getData() != null) ? this.getData().equals(actionFaceDetectedToCamera.getData()) : (actionFaceDetectedToCamera.getData() == null)) {
                if (this.getActionId() != actionFaceDetectedToCamera.getActionId()) {
                    b = false;
                }
                return b;
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            int hashCode;
            if (this.getData() != null) {
                hashCode = this.getData().hashCode();
            }
            else {
                hashCode = 0;
            }
            // Example: data hashing to 5 and action id A give (31 + 5) * 31 + A, that is 1116 + A.
            return (31 + hashCode) * 31 + this.getActionId();
        }
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            // Produces text like ActionFaceDetectedFragmentToCameraFragment(actionId=N){data=...},
            // using CameraData's own toString.
            sb.append("ActionFaceDetectedFragmentToCameraFragment(actionId=");
            sb.append(this.getActionId());
            sb.append("){");
            sb.append("data=");
            sb.append(this.getData());
            sb.append("}");
            return sb.toString();
        }
    }
}
