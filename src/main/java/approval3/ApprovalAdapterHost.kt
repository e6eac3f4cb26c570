package approval3

/**
 * What the approval summary's row holders are handed as their host: the adapter that creates them.
 */
interface ApprovalAdapterHost
