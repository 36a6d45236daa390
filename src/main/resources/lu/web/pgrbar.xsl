<?xml version="1.0" encoding="UTF-8"?>
<!-- Progress of an update run in the background (ProgressBar): its bars, a link to refresh them,
     and its result (UpdateResult). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="LURslt.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="cts"/>
  <xsl:param name="Device"/>
  <xsl:template match="/">
    <html><body>
      <h1><xsl:value-of select="$cts"/> Update</h1>
      <xsl:for-each select="//UIData">
        <p><xsl:value-of select="Title"/></p>
        <a href="{Update/@href}">Progress</a>
      </xsl:for-each>
      <xsl:for-each select="//ProgressData">
        <xsl:for-each select="DataBar"><p><xsl:value-of select="@name"/>: <xsl:value-of select="@percentcomplete"/>%</p></xsl:for-each>
        <xsl:choose>
          <xsl:when test="@iscomplete = 'true'">
            <p>Complete. <a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.ProgressBarWebPlugin&amp;cts={$cts}&amp;Device={$Device}&amp;transition=result">View Results</a></p>
          </xsl:when>
          <xsl:otherwise>
            <p><a href="/servlet/DataArea?plugin=com.selnenia.lu.webplugins.ProgressBarWebPlugin&amp;cts={$cts}&amp;Device={$Device}&amp;transition=update">Progress</a></p>
          </xsl:otherwise>
        </xsl:choose>
      </xsl:for-each>
      <xsl:if test="//UpdateResult"><xsl:call-template name="result"/></xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
