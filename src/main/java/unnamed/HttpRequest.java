/*
 * Lets a request tell whether it goes over HTTPS.
 */
package unnamed;

/**
 * The request that HttpRequestUtils's caller hands in.
 */
public interface HttpRequest {
    boolean isHttps();
}
