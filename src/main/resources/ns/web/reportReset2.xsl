<?xml version="1.0"?>
<!-- Reset a server log file: confirmation. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Reset Server Log</h2>
      <p>Reset the log file <b><xsl:value-of select="File"/></b>?</p>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ReportResetSubmitWebPlugin">
        <input type="submit" value="Reset"/>
      </form>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportReset1WebPlugin">Cancel</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
