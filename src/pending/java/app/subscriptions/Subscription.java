/*
 * Contract that builds a ListFlow from a CollabModel and can be disposed.
 */
package app.subscriptions;

import collab.CollabModel;

import flows.ListFlow;

public interface Subscription {
    void dispose();

    ListFlow createSubscription(CollabModel collabModel);
}
