package app.lifecycle2;

import java.util.Collections;
import java.util.Set;

/**
 * Tree node with no descendants; always returns an immutable empty set.
 */
final class EmptyTreeNode implements RequestManagerTreeNode {
    EmptyTreeNode() {
    }

    @Override
    public Set<com.bumptech.glide.l_2> getDescendants() {
        return Collections.emptySet();
    }
}
