// Stand-in for Facebook's Graph response, handed to a request's callback beside the parsed reply
// (the app reads nothing from it).
package com.facebook;

public final class GraphResponse {
}
