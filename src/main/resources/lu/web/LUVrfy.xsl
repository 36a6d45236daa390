<?xml version="1.0" encoding="UTF-8"?>
<!-- An uploaded package verified against this machine (LUPkginfo with fullpath); a package that
     passes can be applied: BIOS and RAID controller packages at once, others with a progress bar. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <xsl:variable name="p" select="//LUPkginfo"/>
    <xsl:variable name="r" select="$p/Result"/>
    <html><body>
      <h1>Verify <xsl:value-of select="$p/filename"/></h1>
      <p>Status: <xsl:value-of select="$r/SMStatus"/><xsl:text> </xsl:text><xsl:value-of select="$r/Message"/></p>
      <table>
        <tr><td>For this system</td><td><xsl:value-of select="$r/SystemInfo/@issupported"/></td></tr>
        <tr><td>For this category</td><td><xsl:value-of select="$r/CategoryInfo/@iscompatible"/></td></tr>
        <xsl:for-each select="$r/ComparisonInfo/entry">
          <tr><td><xsl:value-of select="@name"/></td><td>installed <xsl:value-of select="@localversion"/>, package <xsl:value-of select="@pkgversion"/></td></tr>
        </xsl:for-each>
      </table>
      <xsl:choose>
        <xsl:when test="$r/SMStatus = 0 and $r/SystemInfo/@issupported = 'true' and $r/CategoryInfo/@iscompatible = 'true'
                        and not($p/PrereqsMeet1 = -1 or $p/PrereqsMeet2 = -1)">
          <p>The package can be applied.
          <xsl:choose>
            <xsl:when test="$p/CTS = 'BIOS' or $p/CTS = 'PERCFW' or $p/CTS = 'PERCDR'">
              <a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.LUUpdateWebPlugin&amp;cts={$p/CTS}&amp;Device={$p/Device}&amp;oid={$p/fullpath}">Apply</a>
            </xsl:when>
            <xsl:otherwise>
              <a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.ProgressBarWebPlugin&amp;cts={$p/CTS}&amp;Device={$p/Device}&amp;fpath={$p/fullpath}&amp;startpage=1">Apply</a>
            </xsl:otherwise>
          </xsl:choose></p>
        </xsl:when>
        <xsl:otherwise><p>The package can't be applied to this machine.</p></xsl:otherwise>
      </xsl:choose>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
