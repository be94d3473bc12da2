/*
 * Declares an empty class, so Gson parsing into it reads nothing.
 */
package com.movie.heaven.been.detail_adpter.play_list;

public class DetailPlayListYouKuBean {
}
