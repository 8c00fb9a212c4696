/*
 * Parses an install referrer string into providerid, refcode, clientid and subid values. The
 * constructor lowercases the whole string, so parameter names and values alike come back in
 * lowercase. It then extracts each parameter in its own try block, so a failure on one is logged
 * and leaves only that field null.
 */
package vn.quaratra.client;

import vn.me.engine.util.Log2;

public final class InstallReferrer
{
    private String providerId;
    private String refCode;
    private String clientId;
    private String subId;
    private String referrer;

    public InstallReferrer(String referrer)
    {
        Log2.logInfo("GoogleInstallReferrer", referrer);

        // The referrer must be non-null, since this call runs before any try block.
        this.referrer = referrer.toLowerCase();

        try
        {
            providerId = extractParam("providerid");
        }
        catch (Exception e)
        {
            Log2.logError("GoogleInstallReferrer", "parse providerid: " + e.getMessage());
        }

        try
        {
            refCode = extractParam("refcode");
        }
        catch (Exception e)
        {
            Log2.logError("GoogleInstallReferrer", "parse refcode: " + e.getMessage());
        }

        try
        {
            clientId = extractParam("clientid");
        }
        catch (Exception e)
        {
            Log2.logError("GoogleInstallReferrer", "parse clientid: " + e.getMessage());
        }

        try
        {
            subId = extractParam("subid");
        }
        catch (Exception e)
        {
            Log2.logError("GoogleInstallReferrer", "parse subid: " + e.getMessage());
        }
    }

    /**
     * Finds the first occurrence of name and returns the text from one character past it up to the
     * next "&" or the end. For example, in "a=1&refcode=xyz&b=2" refcode starts at 4 and "&" is at
     * 15, so the result is substring(12, 15) = "xyz". Returns null when name does not occur.
     */
    private String extractParam(String name)
    {
        int i = referrer.indexOf(name);
        String buff = null;

        if (i >= 0)
        {
            int j = referrer.indexOf("&", i);

            if (j == -1)
                j = referrer.length();

            buff = referrer.substring(i + name.length() + 1, j);
        }

        return buff;
    }

    public final String getClientId()
    {
        return clientId;
    }

    public final String getProviderId()
    {
        return providerId;
    }

    public final String getRefCode()
    {
        return refCode;
    }

    public final String getSubId()
    {
        return subId;
    }
}
