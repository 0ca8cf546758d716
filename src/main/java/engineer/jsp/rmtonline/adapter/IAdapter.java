/*
 * Shows media entities in a photo grid: each cell has date and time text, a thumbnail, a play
 * badge for non-pictures, and a share/delete overlay that appears when the entity's check flag is
 * 1. Taps on share or delete go to the inner ItemClickListener, which tells the two menus apart by
 * their view tag. Share opens the share screen, and both actions then clear every check flag and
 * refresh the grid. As an HTTPPostCallBack, the class acts only on success, where it prints the
 * JSON.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.entity.MediaEntity;
import engineer.jsp.rmtonline.listener.HTTPPostCallBack;
import engineer.jsp.rmtonline.util.HTTPCoreManager;
import engineer.jsp.rmtonline.util.ResourceHelper;
import engineer.jsp.rmtonline.view.RmtTextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class IAdapter extends BaseAdapter implements HTTPPostCallBack
{
	private String TAG = "IAdapter";
	private LayoutInflater inflater = null;
	/**
	 * Starts as an empty list so getCount works before setEntity is called. setEntity swaps the
	 * reference and does not trigger a refresh by itself.
	 */
	private ArrayList<MediaEntity> entities = null;
	private boolean selectMode = false;
	private Context context = null;
	/**
	 * Once setShareGone sets it, nothing in this class sets it back to false.
	 */
	private boolean shareGone = false;
	
	public IAdapter(Context context)
	{
		entities = new ArrayList<MediaEntity>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public IAdapter setEntity(ArrayList<MediaEntity> e)
	{
		this.entities = e;
		return this;
	}
	
	public void setShareGone()
	{
		shareGone = true;
	}
	
	/**
	 * Resets every entity's check to 0, so all overlays are hidden on the redraw that
	 * notifyDataSetChanged requests.
	 */
	private void clearChecks()
	{
		for (int i = 0; i < entities.size(); i++) 
		{
			entities.get(i).check = 0;
		}
		notifyDataSetChanged();
	}
	
	private void shareEntity(MediaEntity entity)
	{
		// The entity is sent as an intent extra under "media_entity", and the target is found by
		// the action string alone. startActivity throws ActivityNotFoundException if no activity
		// handles that action.
		Intent intent = new Intent("com.rmt.online.pushandshare");
		intent.putExtra("media_entity", entity);
		context.startActivity(intent);
	}

	// Verbose logging of menu actions is switched off
	private boolean isLogEnabled()
	{
		return false;
	}

	@Override
	public int getCount() 
	{
		return entities.size();
	}

	@Override
	public MediaEntity getItem(int position) 
	{
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) 
	{
		GridViewHolder holder = null;
		
		if (v == null)
		{
			v = inflater.inflate(ResourceHelper.getLayoutId(context,"rmt_photo_grid_item"), parent, false);
			
			holder = new GridViewHolder();
			holder.menuParent = (FrameLayout) v.findViewById(ResourceHelper.getId(context,"rmt_long_menu_parent"));
			holder.shareMenu = (LinearLayout) v.findViewById(ResourceHelper.getId(context,"rmt_long_menu_share"));
			holder.deleteMenu = (LinearLayout) v.findViewById(ResourceHelper.getId(context,"rmt_long_menu_delete"));
			holder.photo = (ImageView) v.findViewById(ResourceHelper.getId(context,"rmt_photo_photo_img"));
			holder.date = (RmtTextView) v.findViewById(ResourceHelper.getId(context,"rmt_photo_date_text"));
			holder.time = (RmtTextView) v.findViewById(ResourceHelper.getId(context,"rmt_photo_time_text"));
			holder.videoPlayButton = (ImageView) v.findViewById(ResourceHelper.getId(context,"rmt_vidoe_player_btn"));
			
			v.setTag(holder);
		}
		else
		{
			holder = (GridViewHolder) v.getTag();
		}
		
		MediaEntity entity = entities.get(position);
		holder.date.setText(entity.date);
		holder.time.setText(entity.time);
		// Each visibility is set both ways on every bind, because a recycled cell may still carry
		// the previous entity's state.
		if (entity.check == 1)
		{
			holder.menuParent.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.menuParent.setVisibility(View.GONE);
		}
		
		if (shareGone)
		{
			holder.shareMenu.setVisibility(View.GONE);
		}
		else
		{
			holder.shareMenu.setVisibility(View.VISIBLE);
		}
		
		if (entity.type == 1) //Picture
		{
			holder.videoPlayButton.setVisibility(View.GONE);
		}
		else
		{
			holder.videoPlayButton.setVisibility(View.VISIBLE);
		}
		
		// ItemClickListener compares against these tags, so they must match the strings in its
		// onClick.
		holder.shareMenu.setTag("share");
		holder.deleteMenu.setTag("delete");
		holder.shareMenu.setOnClickListener(new ItemClickListener(entity, position));
		holder.deleteMenu.setOnClickListener(new ItemClickListener(entity, position));
		
		// Only types 1 and 3 reach the image loader, and type 3 passes a null URI. Any other type
		// leaves the ImageView showing whatever it last displayed.
		if (entity.type == 1)//Picture
		{
			ImageLoader.getInstance().displayImage(entity.media_url, holder.photo, RmtApp.getInstance().getDisplayImageOptions(1));
		}
		else if (entity.type == 3)
		{
			ImageLoader.getInstance().displayImage(null, holder.photo, RmtApp.getInstance().getDisplayImageOptions(1));
		}
		
		return v;
	}
	
	public static final class GridViewHolder
	{
		RmtTextView date = null;
		RmtTextView time = null;
		ImageView photo = null;
		FrameLayout menuParent = null;
		LinearLayout shareMenu = null;
		LinearLayout deleteMenu = null;
		ImageView videoPlayButton = null;
	}
	
	/**
	 * An inner, non-static class so that, through owner, it can reach the adapter's private share,
	 * logging and clear helpers.
	 */
	final class ItemClickListener implements View.OnClickListener
	{
		private IAdapter owner = IAdapter.this;
		private MediaEntity entity = null;
		private int position = -1;
		
		public ItemClickListener(MediaEntity e, int p)
		{
			entity = e;
			position = p;
		}

		@Override
		public final void onClick(View v) 
		{
			// -1 is the field's initial value, and the constructor always replaces it with the
			// bound position.
			if (position != -1)
			{
				String sign = (String) v.getTag();
				// Expects the clicked view to carry one of the two String tags set in getView;
				// those two menu views are the only ones given this listener.
				if (sign.equals("share"))
				{
					if (owner.isLogEnabled())
					{
						Log.v(owner.TAG, "分享第 " + position + " 项");
					}
					//进行文件分享
					owner.shareEntity(entity);
				}
				else if (sign.equals("delete"))
				{
					if (owner.isLogEnabled())
					{
						Log.v(owner.TAG, "删除第 " + position + " 项");
					}
				}
				
				// Runs after either action, so the overlay closes whether the user shared or
				// deleted.
				owner.clearChecks();
			}
		}
	}

	@Override
	public void onSuccess(JSONObject json, HTTPCoreManager.POST flag) 
	{
		// Prints the tag, a dash and the JSON to standard output; onFailed and onError do nothing.
		System.out.println(new StringBuilder(String.valueOf(TAG)).append("-").append(json.toString()).toString());
	}

	@Override
	public void onFailed(Exception e, HTTPCoreManager.POST flag) 
	{
	}

	@Override
	public void onError(int code, String msg, HTTPCoreManager.POST flag) 
	{
	}
}
