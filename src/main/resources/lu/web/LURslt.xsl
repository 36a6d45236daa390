<?xml version="1.0" encoding="UTF-8"?>
<!-- Result of an update (LUUpdate): the engine's status and message; after a successful update
     the machine can be restarted. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1><xsl:value-of select="//CTS"/> Update</h1>
      <xsl:call-template name="result"/>
    </body></html>
  </xsl:template>
  <xsl:template name="result">
    <p>Status: <xsl:value-of select="//SMStatus"/></p>
    <xsl:for-each select="//Message"><p><xsl:value-of select="."/></p></xsl:for-each>
    <xsl:if test="//SMStatus = 0">
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.lu.webplugins.OSShtdwnWebPlugin">
        <input type="submit" value="Restart the system"/>
      </form>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
