/*
 * RequestManagerTreeNode that reports no descendants, returning the immutable Collections.emptySet
 * on every call.
 */
package app.lifecycle2;

import java.util.Collections;
import java.util.Set;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

final class EmptyTreeNode implements RequestManagerTreeNode {
    EmptyTreeNode() {
    }

    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }
}
