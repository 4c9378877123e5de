package com.minezo.peek.resources;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public final static int app_icon = 0x7f070121;
	}

	public static final class layout {
		private layout() {
		}

		public final static int activity_main_test = 0x7f0c001c;
	}

	public static final class id {
		private id() {
		}

		public final static int button1 = 0x7f090185;
		public final static int button2 = 0x7f090186;
		public final static int button3 = 0x7f090187;
		public final static int button5 = 0x7f090188;
		public final static int button6 = 0x7f090189;
		public final static int editText1 = 0x7f09019b;
		public final static int frameLayout1 = 0x7f0901ad;
		public static final int textView333 = 0x7f0902cf;
	}

	public static final class string {
		private string() {
		}

		public final static int app_name = 0x7f1100b1;
		public final static int language = 0x7f1100e7;
		public static final int language_wppsdk_strings = 0x7f1100e8;
	}
}
