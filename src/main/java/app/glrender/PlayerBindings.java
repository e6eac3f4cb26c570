/*
 * Writes a Picasso instance directly into a SelmetecVideoPlayer's picasso field, with no null
 * check on either argument.
 */
package app.glrender;

import blog.selmetec.android.common.player.SelmetecVideoPlayer;

import com.squareup.picasso.Picasso;

public abstract class PlayerBindings{

	public static void setRequestHandler(SelmetecVideoPlayer player, Picasso picasso){
		player.picasso = picasso;
	}
}
