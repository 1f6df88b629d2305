package org.maplibre.reactnative;

public final class R {
	private R() {}
	public static final class drawable {
		private drawable() {}
		public static int empty = 2131230889;

		public static int empty_drawable = 2131230890;

		public static int red_marker = 2131231014;
	}
	public static final class id {
		private id() {}
		public static int annotation_img = 2131296351;

		public static int annotation_layout = 2131296352;

		public static int annotation_view_container = 2131296353;
	}
	public static final class layout {
		private layout() {}
		public static int annotation = 2131492893;
	}
}
