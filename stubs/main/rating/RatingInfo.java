// Stand-in for Play's in-app review info, which a review request gives and a review launch takes.
package rating;

public final class RatingInfo {
}
