<?xml version="1.0"?>
<!-- Delete activity history, first page: today's date and the way on to the confirmation. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Delete Activity History</h2>
      <p>Today is <xsl:value-of select="Date"/>. The activity recorded up to now can be deleted.</p>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.DeleteActivity2WebPlugin">Next</a>
        | <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportWebPlugin&amp;export=true&amp;delete=true">Cancel</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
