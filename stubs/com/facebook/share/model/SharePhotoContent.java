// Stand-in for the Facebook SDK: photos to share, as the extra "photos", a list of Bitmaps.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareModel {

	private SharePhotoContent(List<SharePhoto> photos) {
		super(new Bundle());
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (SharePhoto photo : photos) {
			bitmaps.add(photo.bitmap);
		}
		toBundle().putParcelableArrayList("photos", bitmaps);
	}

	public static class Builder {
		private List<SharePhoto> photos = new ArrayList<SharePhoto>();

		public Builder setPhotos(List<SharePhoto> photos) {
			this.photos = photos;
			return this;
		}

		public SharePhotoContent build() {
			return new SharePhotoContent(photos);
		}
	}
}
