// Stand-in for Play's in-app review info, which a review request gives and a review launch takes.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
