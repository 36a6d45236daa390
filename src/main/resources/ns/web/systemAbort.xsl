<?xml version="1.0"?>
<!-- Confirms the abort of the running action on the system. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Abort</h2>
      <p>Abort the running action on system <b><xsl:value-of select="System"/></b>?</p>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.SystemAbortSubmitWebPlugin">
        <input type="submit" value="Abort"/>
      </form>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeServiceTag">Cancel</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
