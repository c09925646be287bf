/*
 * Tab-bar reply as Gson fills it: whether the bar shows, its background color, and one ItemBean
 * per tab.
 */
package com.galvovo.mcc.repository.http.entity.app;

import java.util.List;

public class TabBarListResponseBean {
    private boolean is_show;
    private String bg_color;
    private List<ItemBean> item;

    /**
     * Named after the JSON field is_show rather than as a usual bean getter.
     */
    public boolean is_show() {
        return is_show;
    }

    public String getBg_color() {
        return bg_color;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * One tab's entry: its title, the span_color and sel_span_color values, and the image,
     * sel_image and red_image strings, all kept exactly as the server sends them.
     */
    public static class ItemBean {
        private String title;
        private String span_color;
        private String sel_span_color;
        private String image;
        private String sel_image;
        private String red_image;

        public String getTitle() {
            return title;
        }

        public String getSpan_color() {
            return span_color;
        }

        public String getSel_span_color() {
            return sel_span_color;
        }

        public String getImage() {
            return image;
        }

        public String getSel_image() {
            return sel_image;
        }

        public String getRed_image() {
            return red_image;
        }
    }
}
