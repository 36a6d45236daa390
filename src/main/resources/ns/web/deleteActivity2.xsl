<?xml version="1.0"?>
<!-- Delete activity history, confirmation: deletes the activity up to the time given (ms). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xpath="xalan://org.apache.xalan.xpath.XPath" exclude-result-prefixes="xpath">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Delete Activity History</h2>
      <p>Delete all activity recorded up to <xsl:value-of select="xpath:call('ns_convertTime', '1', string(//UptoDate))"/>?</p>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.DeleteActivitySubmitWebPlugin">
        <input type="hidden" name="uptodate" value="{//UptoDate}"/>
        <input type="submit" value="Delete"/>
      </form>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportWebPlugin&amp;export=true&amp;delete=true">Cancel</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
