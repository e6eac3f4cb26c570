/*
 * Inflates the shared image-and-texts layout for an approval row and sets the holder itself as the
 * binding's model.
 */
package approval3

import android.view.ViewGroup
import app.databinding.ImageAndTextsBinding
import app.binding.list.BindingItemViewHolder
import app.injection.StringIds

class ApprovalViewHolder(parent: ViewGroup,
                         adapterView: ApprovalAdapterHost)
    : BindingItemViewHolder(parent, StringIds.imageAndTexts, adapterView)  {

    init {
        (viewDataBinding as ImageAndTextsBinding).setModel(this)
    }

}
