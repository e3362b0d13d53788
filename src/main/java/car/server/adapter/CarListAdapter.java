/*
 * Fills layout_car_image_item rows from a list of Tweet objects: author name and avatar, text,
 * photo, address, comment and like counts, creation time and, for tweets with audio, a play
 * button. Child views are looked up once per inflated row and kept in a CarViewHolder stored as
 * the row's tag, so recycled rows skip findViewById. Each bind resets empty images and the audio
 * button, because a recycled row still shows the previous tweet's data. Every row's
 * CarListAudioClickListener drives the one AudioPlayer this adapter holds.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;
import car.server.util.DateUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

import java.util.List;

public class CarListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List items = null;
    private ImageLoader imageLoader = null;
    
    /**
     * Package-visible and shared by every row's CarListAudioClickListener, which creates a new
     * player when this is null.
     */
    AudioPlayer audioPlayer;
    
    public CarListAdapter(List items, LayoutInflater inflater,
            ImageLoader imageLoader) {
        this.items = items;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        
        audioPlayer = new AudioPlayer();
    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged, so the list view asks for getCount
     * again and rebinds the visible rows.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 缓存优化，减少模板inflate
        CarViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_car_image_item, null);
            holder = new CarViewHolder(this);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.imageview_cair_avatar);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.textview_car_name);

            holder.priceView = (TextView) convertView
                    .findViewById(R.id.textview_car_time);

            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.textview_car_subtitle);

            holder.photoView = (RecyclingImageView) convertView
                    .findViewById(R.id.imageview_car_photo);

            holder.timerButton = (Button) convertView
                    .findViewById(R.id.button_car_timer);

            holder.locationView = (TextView) convertView
                    .findViewById(R.id.textview_car_location);

            holder.countView = (TextView) convertView
                    .findViewById(R.id.textview_car_children);

            holder.viewCountView = (TextView) convertView
                    .findViewById(R.id.textview_car_comments);

            convertView.setTag(holder);
        } else {
            holder = (CarViewHolder) convertView.getTag();
        }

        Tweet tweet = (Tweet) items.get(position);
        // A null tweet or userInfo skips all binding. The image, avatar and audio fields must be
        // non-null strings, since equals is called on them.
        if (tweet != null && tweet.userInfo != null) {
            holder.nameView.setText(tweet.userInfo.uname);
            holder.subtitleView.setText(tweet.content);
            // resize
            if (!tweet.image.equals("")) {
                // A non-empty image URL is passed through TextFormatUtil.appendSuffix with
                // "!300x300" before loading. An empty one clears the photo so a recycled row does
                // not keep the old picture.
                imageLoader.loadImage(TextFormatUtil.appendSuffix(tweet.image, "!300x300"),
                        holder.photoView);
            } else {
                holder.photoView.setImageDrawable(null);
            }

            // set location
            String location = tweet.formattedAddress;
            // A null or empty formattedAddress shows the fixed text "未知" instead.
            if (location == null || location.equals("")) {
                holder.locationView.setText("未知");
            } else {
                holder.locationView.setText(tweet.formattedAddress);
            }
            holder.countView.setText(String.valueOf(tweet.commentCount));
            holder.viewCountView.setText(String.valueOf(tweet.likeCount));
            // priceView is bound to textview_car_time and receives the creation time formatted by
            // DateUtil.formatChineseDateTime.
            holder.priceView.setText(DateUtil
                    .formatChineseDateTime(tweet.created));

            if (!tweet.userInfo.avatar.equals("")) {
                imageLoader.loadImage(TextFormatUtil.appendSuffix(tweet.userInfo.avatar,
                        "!80x80"), holder.avatarView);
            } else {
                holder.avatarView.setImageDrawable(null);
            }
            
            // The button is hidden on every bind so that a recycled row from a tweet with audio
            // does not leave it showing. It is shown again below only when audio is neither empty
            // nor the literal string "null".
            holder.timerButton.setVisibility(View.INVISIBLE);
            // has audio file?
            if (tweet.audio.equals("") || tweet.audio.equals("null")) {
                // no
            } else {
                // have audio
                holder.timerButton.setVisibility(View.VISIBLE);
                // The label is the length followed by "s"; for example, audioLength 12 gives
                // "12s".
                holder.timerButton.setText(tweet.audioLength + "s");
                // A new listener on each bind ties the button to this row's holder and tweet.
                holder.timerButton.setOnClickListener(new CarListAudioClickListener(this, holder, tweet));
            }

        }

        return convertView;
    }

}
