package app.approvals

import approval2.RequestApprovalModel

/**
 * ViewState case carrying one approver.
 */
class ApproverState(val approver: RequestApprovalModel) : ViewState()
