<?xml version="1.0"?>
<!-- Reset a server log file: pick one of the log files. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Reset Server Log</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.ReportReset2WebPlugin"/>
        <xsl:for-each select="//LogFile">
          <p><input type="radio" name="logfile" value="{.}"/><xsl:value-of select="."/></p>
        </xsl:for-each>
        <xsl:if test="//LogFile"><input type="submit" value="Next"/></xsl:if>
      </form>
      <xsl:if test="not(//LogFile)"><p>No log files.</p></xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
