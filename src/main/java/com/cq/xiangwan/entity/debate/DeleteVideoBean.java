/*
 * Request payload that pairs a debate id with a list of video strings. getDeleteBean builds one
 * from both values in a single call.
 */
package com.cq.xiangwan.entity.debate;

import com.app.main.framework.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class DeleteVideoBean extends BaseEntity {

    private String debateId;
    /**
     * Starts as an empty list, so a bean built without setVideos holds no videos. setVideos and
     * getDeleteBean store the list they are given as is, null included.
     */
    private List<String> videos = new ArrayList<>();

    public  static DeleteVideoBean getDeleteBean(String debateId,List<String> videos){
        DeleteVideoBean aDeleteBean = new DeleteVideoBean();
        aDeleteBean.setDebateId(debateId);
        aDeleteBean.setVideos(videos);
        return aDeleteBean;
    }

    public String getDebateId() {
        return debateId;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setDebateId(String debateId) {
        this.debateId = debateId;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
