<?xml version="1.0" encoding="UTF-8"?>
<!-- Update packages of a category (LUPkglist): the files in the category's folder of the upload
     path, each to verify, see its information or delete. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <xsl:variable name="l" select="//LUPkglist"/>
    <xsl:variable name="dir" select="concat($l/CTS, $l/ComponentType, 'Pkg')"/>
    <html><body>
      <h1><xsl:choose><xsl:when test="$l/PageTitle != ''"><xsl:value-of select="$l/PageTitle"/></xsl:when>
        <xsl:otherwise><xsl:value-of select="$l/CTS"/> Update Packages</xsl:otherwise></xsl:choose></h1>
      <p><xsl:value-of select="$l/PromptText"/> Packages are taken from the folder <xsl:value-of select="$dir"/> of the upload path.</p>
      <table>
        <xsl:for-each select="$l/Filenames/file">
          <tr>
            <td><xsl:value-of select="@name"/></td>
            <td><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUVerifyWebPlugin&amp;cts={$l/CTS}&amp;Device={$l/Device}&amp;ufile={$dir}/{@name}">Verify</a></td>
            <td><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUPkginfoWebPlugin&amp;cts={$l/CTS}&amp;Device={$l/Device}&amp;oid={@name}">Information</a></td>
            <td><form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.lu.webplugins.LUDeleteWebPlugin">
              <input type="hidden" name="cts" value="{$l/CTS}"/>
              <input type="hidden" name="oid" value="{@name}"/>
              <input type="submit" value="Delete"/>
            </form></td>
          </tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
