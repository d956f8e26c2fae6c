/* Stand-in for the China Mobile billing SDK's native library megjb: an empty shared library, so
   that a China Mobile start loads it with System.loadLibrary("megjb") as it would on a phone. */
