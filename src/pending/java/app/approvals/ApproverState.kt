package app.approvals

import app.approvers.ApproverModel

/**
 * ViewState case carrying one ApproverModel.
 */
class ApproverState(val approver: ApproverModel) : ViewState()
