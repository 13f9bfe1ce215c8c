/*
 * Compound view that draws a group avatar as a grid of member pictures. The constructor inflates a
 * base layout that holds a container. Each setMembers call inflates the grid layout that matches
 * the member count: one to eight get their own layout, and any other count gets the nine-slot
 * grid. It then collects the grid's image views, loads one member avatar into each, and swaps the
 * new grid into the container in place of the old one. Members after the ninth are not shown.
 */
package com.cydedor.chat.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydedor.chat.R;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.ListUtils;

import java.util.List;

public class GroupConversationAvatar extends LinearLayout {


    /**
     * Holds the last list passed to setMembers; it is read only during that call.
     */
    private List<UserBriefData> members;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Holder that every setMembers call empties and refills with a newly inflated grid.
     */
    private LinearLayout container;
    /**
     * Slot views of the grid inflated by setMembers. Each call updates only as many slots as the
     * member count, up to nine.
     */
    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;
    private ImageView avatar4;
    private ImageView avatar5;
    private ImageView avatar6;
    private ImageView avatar7;
    private ImageView avatar8;
    private ImageView avatar9;

    public GroupConversationAvatar(Context context) {
        this(context,null);
    }

    public GroupConversationAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The base layout is inflated with this view as parent, so
     * R.id.container must exist in group_conversation_avatar or container stays null and
     * setMembers fails.
     */
    public GroupConversationAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.group_conversation_avatar,this);
        container = (LinearLayout) findViewById(R.id.container);
    }

    /**
     * Loads member i into view i for every view. It does nothing when the list is null or empty,
     * or when it has fewer members than there are views, so a grid is never partly filled.
     */
    private void loadAvatarImages(List<UserBriefData> members,ImageView...avatarImageViews){
        if(ListUtils.isNullOrEmpty(members))
            return;
        if(members.size()<avatarImageViews.length)
            return;
        // Loops over the views, not the members, so with twelve members only the first nine are
        // loaded.
        for(int i=0;i<avatarImageViews.length;i++)
            AvatarLoader.loadBriefAvatar(getContext(),members.get(i),avatarImageViews[i]);

    }


    /**
     * members must not be null, because size() is read directly. An empty list falls through to
     * the nine-slot grid, and loadAvatarImages then returns early, leaving the slots as the layout
     * defines them.
     */
    public final void setMembers(List<UserBriefData> members){
        this.members = members;
        // Default for counts with no case: zero, and anything above eight.
        int layout = R.layout.group_conversation_avatar9;

        switch(this.members.size()){
            case 1:
                layout = R.layout.group_conversation_avatar1;
                break;
            case 2:
                layout = R.layout.group_conversation_avatar2;
                break;
            case 3:
                layout = R.layout.group_conversation_avatar3;
                break;
            case 4:
                layout = R.layout.group_conversation_avatar4;
                break;
            case 5:
                layout = R.layout.group_conversation_avatar5;
                break;
            case 6:
                layout = R.layout.group_conversation_avatar6;
                break;
            case 7:
                layout = R.layout.group_conversation_avatar7;
                break;
            case 8:
                layout = R.layout.group_conversation_avatar8;
                break;
        }
        // Inflated without a parent; layout params are supplied when it is added to the container
        // below.
        View view = inflater.inflate(layout,null);
        ImageView[] imageViews;

        // This switch must match the one above. The layout chosen for count N must contain
        // iv_avatar1 to iv_avatarN, and the array length equals N, which loadAvatarImages compares
        // with the member count. For example, three members pick avatar3 and a three-element
        // array.
        switch (this.members.size()){
            case 1:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                imageViews = new ImageView[]{ avatar1 };
                break;
            case 2:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                imageViews = new ImageView[]{ avatar1,avatar2};
                break;
            case 3:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3};
                break;
            case 4:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                avatar4 = (ImageView) view.findViewById(R.id.iv_avatar4);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3,avatar4};
                break;
            case 5:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                avatar4 = (ImageView) view.findViewById(R.id.iv_avatar4);
                avatar5 = (ImageView) view.findViewById(R.id.iv_avatar5);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3,avatar4,avatar5};
                break;
            case 6:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                avatar4 = (ImageView) view.findViewById(R.id.iv_avatar4);
                avatar5 = (ImageView) view.findViewById(R.id.iv_avatar5);
                avatar6 = (ImageView) view.findViewById(R.id.iv_avatar6);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3,avatar4,avatar5,avatar6};
                break;
            case 7:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                avatar4 = (ImageView) view.findViewById(R.id.iv_avatar4);
                avatar5 = (ImageView) view.findViewById(R.id.iv_avatar5);
                avatar6 = (ImageView) view.findViewById(R.id.iv_avatar6);
                avatar7 = (ImageView) view.findViewById(R.id.iv_avatar7);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3,avatar4,avatar5,avatar6,avatar7};
                break;
            case 8:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                avatar4 = (ImageView) view.findViewById(R.id.iv_avatar4);
                avatar5 = (ImageView) view.findViewById(R.id.iv_avatar5);
                avatar6 = (ImageView) view.findViewById(R.id.iv_avatar6);
                avatar7 = (ImageView) view.findViewById(R.id.iv_avatar7);
                avatar8 = (ImageView) view.findViewById(R.id.iv_avatar8);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3,avatar4,avatar5,avatar6,avatar7,avatar8};
                break;
            // Reached for zero members and for more than eight; twelve members yield nine views.
            default:
                avatar1 = (ImageView) view.findViewById(R.id.iv_avatar1);
                avatar2 = (ImageView) view.findViewById(R.id.iv_avatar2);
                avatar3 = (ImageView) view.findViewById(R.id.iv_avatar3);
                avatar4 = (ImageView) view.findViewById(R.id.iv_avatar4);
                avatar5 = (ImageView) view.findViewById(R.id.iv_avatar5);
                avatar6 = (ImageView) view.findViewById(R.id.iv_avatar6);
                avatar7 = (ImageView) view.findViewById(R.id.iv_avatar7);
                avatar8 = (ImageView) view.findViewById(R.id.iv_avatar8);
                avatar9 = (ImageView) view.findViewById(R.id.iv_avatar9);
                imageViews = new ImageView[]{ avatar1,avatar2,avatar3,avatar4,avatar5,avatar6,avatar7,avatar8,avatar9};
                break;
        }
        loadAvatarImages(members,imageViews);
        // Clearing first means repeated calls replace the grid instead of stacking grids.
        container.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(view,params);
    }

}
