/*
 * Wraps one Content node, so a step's result is read as getJobstepresult().getContent().
 */
package com.garvivik.common.unlock.domain.oaspart;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class Jobstepresult {
    @SerializedName("content")
    private Content Content;

    public Content getContent() {
        return Content;
    }

    public void setContent(Content content) {
        this.Content = content;
    }
}
